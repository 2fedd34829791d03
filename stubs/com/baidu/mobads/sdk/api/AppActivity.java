// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: landing-page settings (accepted and not used).
package com.baidu.mobads.sdk.api;

public final class AppActivity {

    private AppActivity() {
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public static void canLpShowWhenLocked(boolean show) {
    }
}
