/*
 * Looks up this app's own package entry once, when the view model is built, and keeps its icon,
 * label and version name in flows that AboutActivity reads by their current value.
 */
package Ef2207ffffE

import app.base.BaseViewModel

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes the app's icon, label and version name.
 */
class AppInfoViewModel(application: Application) : BaseViewModel(application) {

    private val appInfo = application.packageManager.getApplicationInfo(
        application.packageName,
        PackageManager.GET_META_DATA
    )

    val icon: MutableStateFlow<Drawable> = MutableStateFlow(appInfo.loadIcon(application.packageManager))
    val label = MutableStateFlow(appInfo.loadLabel(application.packageManager))
    /**
     * PERMISSION_GRANTED equals 0, so no extra package details are requested.
     */
    val version = MutableStateFlow(
        application.packageManager.getPackageInfo(
            application.packageName, PackageManager.PERMISSION_GRANTED
        ).versionName
    )
}
