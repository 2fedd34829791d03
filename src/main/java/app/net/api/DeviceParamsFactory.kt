package app.net.api

import android.provider.Settings
import androidx.core.app.proto.CommonParams
import app.util.AppContext

/** Builds the `common` part of every signed request: this app's package, version code and device id. */
object DeviceParamsFactory {

    val instance: DeviceParamsFactory
        get() = this

    fun buildCommonParams(): CommonParams.Common {
        val context = AppContext.context!!
        return CommonParams.Common.newBuilder()
            .setPkg(context.packageName)
            .setVersionCode(context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong())
            .setDeviceId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .build()
    }
}
