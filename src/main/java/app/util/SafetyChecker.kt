package app.util

import app.prefs.AppPreferences
import app.strings.Strings

/**
 * Whether screens are marked secure (FLAG_SECURE: no screenshots or recording). A stored switch under a
 * hidden key, off until set.
 */
object SafetyChecker {

    @get:JvmName("isAllowedFlag")
    val isAllowed: Boolean
        get() = isAllowed()

    @JvmStatic
    fun isAllowed(): Boolean = AppPreferences.getBoolean(Strings.decrypt("", ""), false)
}
