package com.misania.wefczs.pinhaopin;

/** Data binding variable ids of the app's layouts; keep equal to DataBinderMapperImpl.InnerBrLookup. */
public class BR {
  public static final int _all = 0;
  public static final int data = 1;
}
