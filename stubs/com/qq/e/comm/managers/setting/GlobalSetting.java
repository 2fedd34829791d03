// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: global settings (accepted and not used).
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
