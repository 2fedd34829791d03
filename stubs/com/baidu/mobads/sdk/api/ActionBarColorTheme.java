// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: landing-page action bar theme.
package com.baidu.mobads.sdk.api;

public final class ActionBarColorTheme {
    public static final ActionBarColorTheme ACTION_BAR_WHITE_THEME = new ActionBarColorTheme();

    private ActionBarColorTheme() {
    }
}
