// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: init succeeds and does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
