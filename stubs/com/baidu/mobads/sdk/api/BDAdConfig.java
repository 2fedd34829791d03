// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: SDK configuration; init succeeds and does nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {

    /** Error code the stand-in reports for a load with no ad (it has no SDK code of its own). */
    public static final int NO_FILL_CODE = -1;
    public static final String NO_FILL_MSG = "no ad fill (stand-in SDK)";

    private BDAdConfig() {
    }

    public void init() {
    }

    public static final class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
