package envcheck

import android.provider.Settings
import app.util.AppContext

/** The device's identity as the requests carry it: the Android id. */
object DeviceIdentity {

    @JvmStatic
    fun deviceId(): String? =
        Settings.Secure.getString(AppContext.requireContext().contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun get(): String? = deviceId()

    /** When the app was first installed (PackageInfo.firstInstallTime). */
    @JvmStatic
    fun getInstallTime(): Long {
        val context = AppContext.requireContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    // The profile tab's device log (app.profile.ProfileFragment.logDeviceInfo) reads these
    @JvmStatic
    fun getInstance(): DeviceIdentity = this

    fun loadInstallTime(): Long = getInstallTime()

    fun loadModel(): String = android.os.Build.MODEL
}
