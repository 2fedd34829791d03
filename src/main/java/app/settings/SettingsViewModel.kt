/*
 * Exposes the three settings switches and the app version name as state flows for the settings
 * screen. Each switch flow is seeded from SwitchPrefs on first access. The setters only write
 * SwitchPrefs and do not change the flows.
 */
package app.settings

import android.app.Application
import android.content.pm.PackageManager
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The version lookup in the initializer can throw NameNotFoundException, which is why the
 * constructor declares it.
 */
class SettingsViewModel @Throws(PackageManager.NameNotFoundException::class) constructor(
    application: Application
) : BaseViewModel(application) {

    val notificationSwitchFlow by lazy { MutableStateFlow(SwitchPrefs.isNotificationSwitchOn()) }

    val bulletScreensSwitchFlow by lazy { MutableStateFlow(SwitchPrefs.isBulletScreensSwitchOn()) }

    val vibrateSwitchFlow by lazy { MutableStateFlow(SwitchPrefs.isVibrateSwitchOn()) }

    /**
     * Read eagerly at construction, unlike the lazy switch flows.
     */
    val versionNameFlow = MutableStateFlow(
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )

    fun setNotificationSwitch(isOn: Boolean) {
        SwitchPrefs.setNotificationSwitch(isOn)
    }

    fun setBulletScreensSwitch(isOn: Boolean) {
        SwitchPrefs.setBulletScreensSwitch(isOn)
    }

    fun setVibrateSwitch(isOn: Boolean) {
        SwitchPrefs.setVibrateSwitch(isOn)
    }
}
