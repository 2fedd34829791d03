/*
 * Exposes four app settings stored through AppPreferences, a theme style integer and three on/off
 * flags, each under a key taken from StringDecoder.decrypt.
 */
package MibeZo

import app.prefs.AppPreferences
import app.strings.StringDecoder

object AppPrefs {

    @JvmField
    val ADS_KEY = StringDecoder.decrypt("", "")
    @JvmField
    val VIBRATION_KEY = StringDecoder.decrypt("", "")
    @JvmField
    val NOTIFICATIONS_KEY = StringDecoder.decrypt("", "")
    @JvmField
    val THEME_STYLE_KEY = StringDecoder.decrypt("", "")

    /**
     * An unset theme style reads as 1, and each unset flag reads as true.
     */
    fun getThemeStyle(): Int {
        return AppPreferences.getInt(THEME_STYLE_KEY, 1)
    }

    fun isVibrationEnabled(): Boolean {
        return AppPreferences.getBoolean(VIBRATION_KEY, true)
    }

    fun isAdsEnabled(): Boolean {
        return AppPreferences.getBoolean(ADS_KEY, true)
    }

    fun isNotificationsEnabled(): Boolean {
        return AppPreferences.getBoolean(NOTIFICATIONS_KEY, true)
    }

    /**
     * Each flag setter here only writes false; nothing in this object stores true again.
     */
    fun disableVibration() {
        AppPreferences.putBoolean(VIBRATION_KEY, false)
    }

    fun setThemeStyle(style: Int) {
        AppPreferences.putInt(THEME_STYLE_KEY, style)
    }

    fun disableAds() {
        AppPreferences.putBoolean(ADS_KEY, false)
    }

    fun disableNotifications() {
        AppPreferences.putBoolean(NOTIFICATIONS_KEY, false)
    }
}
