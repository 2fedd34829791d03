// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: an ad error; the stand-in's loads report NO_FILL.
package com.qq.e.comm.util;

public class AdError {

    /** Error code the stand-in reports for a load: no ad. */
    public static final int NO_FILL_CODE = 5004;
    public static final String NO_FILL_MSG = "no ad fill (stand-in SDK)";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
