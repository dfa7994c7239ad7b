/*
 * Data binding variable IDs; DataBinderMapperImpl maps them back to names.
 */
package com.evlavio.csj.ct;

public class BR {
  public static final int _all = 0;
  public static final int data = 1;
}
