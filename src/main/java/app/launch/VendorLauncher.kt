package app.launch

import android.content.Context
import app.util.AppUtils

/** Opens another installed app by its package name (its launcher activity); nothing happens when it isn't installed. */
object VendorLauncher {

    fun startVendorActivity(activity: Context, packageName: String) = AppUtils.launchApp(packageName, activity)
}
