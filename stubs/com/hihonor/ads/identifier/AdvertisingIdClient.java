// Stand-in for the Honor OAID client (com.hihonor.ads.identifier), not on Maven Central:
// the advertising id is not supported here: not available, and no id info.
package com.hihonor.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /** Not supported: there is no id info. */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        private final String id;
        private final boolean limit;

        public Info(String id, boolean limit) {
            this.id = id;
            this.limit = limit;
        }

        public String getId() {
            return id;
        }

        public boolean isLimit() {
            return limit;
        }
    }
}
