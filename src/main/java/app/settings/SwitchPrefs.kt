/*
 * Persists three on/off settings in AppPreferences under fixed keys. Each is read with a default
 * of true, so a switch counts as on until turned off.
 */
package app.settings

import app.prefs.AppPreferences
import app.strings.Strings

object SwitchPrefs {

    /**
     * Keys are computed once when the object initializes and are shared by the matching getter and
     * setter.
     */
    val notificationKey = Strings.decrypt("", "")

    val bulletScreensKey = Strings.decrypt("", "")

    val vibrateKey = Strings.decrypt("", "")

    fun isNotificationSwitchOn() =
        AppPreferences.getBoolean(notificationKey, true)

    fun setNotificationSwitch(isOn: Boolean) {
        AppPreferences.putBoolean(notificationKey, isOn)
    }

    fun isBulletScreensSwitchOn() =
        AppPreferences.getBoolean(bulletScreensKey, true)

    fun setBulletScreensSwitch(isOn: Boolean) {
        AppPreferences.putBoolean(bulletScreensKey, isOn)
    }

    fun isVibrateSwitchOn() =
        AppPreferences.getBoolean(vibrateKey, true)

    fun setVibrateSwitch(isOn: Boolean) {
        AppPreferences.putBoolean(vibrateKey, isOn)
    }
}
