// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: a load error; the stand-in's loads report NO_FILL.
package com.anythink.core.api;

public class AdError {

    /** Error code the stand-in reports for a load: no fill. */
    public static final String NO_FILL_CODE = "4001";
    public static final String NO_FILL_DESC = "No Fill (stand-in SDK)";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
