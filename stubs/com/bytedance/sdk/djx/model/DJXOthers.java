// Stand-in for ByteDance's DJX short-drama SDK (not served): extra data beside a service answer (none here).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
