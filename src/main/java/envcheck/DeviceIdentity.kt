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
}
