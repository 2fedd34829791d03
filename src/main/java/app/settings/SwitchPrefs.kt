package app.settings

import app.prefs.AppPreferences
import app.strings.Strings

object SwitchPrefs {

    val notificationKey = Strings.decrypt("", "")

    val bulletScreensKey = Strings.decrypt("", "")

    val vibrateKey = Strings.decrypt("", "")

    fun isNotificationSwitchOn() =
        AppPreferences.instance().getBoolean(notificationKey, true)

    fun setNotificationSwitch(isOn: Boolean) {
        AppPreferences.instance().putBoolean(notificationKey, isOn)
    }

    fun isBulletScreensSwitchOn() =
        AppPreferences.instance().getBoolean(bulletScreensKey, true)

    fun setBulletScreensSwitch(isOn: Boolean) {
        AppPreferences.instance().putBoolean(bulletScreensKey, isOn)
    }

    fun isVibrateSwitchOn() =
        AppPreferences.instance().getBoolean(vibrateKey, true)

    fun setVibrateSwitch(isOn: Boolean) {
        AppPreferences.instance().putBoolean(vibrateKey, isOn)
    }
}
