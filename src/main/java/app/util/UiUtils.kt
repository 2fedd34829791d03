package app.util

import android.app.Activity

/** Called as UiUtils.readThemeBoolean(activity); the work is Activity.readThemeBoolean() (AppContextHolder.3.kt). */
object UiUtils {
    fun readThemeBoolean(activity: Activity): Boolean = activity.readThemeBoolean()
}
