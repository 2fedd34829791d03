package app.device

import envcheck.DeviceIdentity

/** The install time as the profile tab's device log reads it (AdData.firstInstallTime). */
object AdData {
    @JvmStatic
    val firstInstallTime: Long get() = DeviceIdentity.getInstallTime()
}
