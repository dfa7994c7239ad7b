// Stand-in for the Omni ad SDK (not served): an error answered by the SDK.
package com.ysjx.omni.domain;

public class OmniError {
    public int code;
    public String msg;

    public OmniError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
