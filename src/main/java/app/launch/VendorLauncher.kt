package app.launch

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens another installed app by its package name (its launcher activity); nothing happens when it isn't installed. */
object VendorLauncher {

    fun startVendorActivity(activity: Context, packageName: String) {
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
