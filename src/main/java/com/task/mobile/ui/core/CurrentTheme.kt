package com.task.mobile.ui.core

import android.app.Activity

/** Entry name of the theme this activity runs with (its own from the manifest, else the application's); "" if none. */
fun Activity.currentTheme(): String {
    val themeRes = packageManager.getActivityInfo(componentName, 0).themeResource.takeIf { it != 0 }
        ?: applicationInfo.theme
    return if (themeRes != 0) resources.getResourceEntryName(themeRes) else ""
}
