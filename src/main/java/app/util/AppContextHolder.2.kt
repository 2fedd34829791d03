package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.storage.AppPreferences
import app.strings.Strings
import app.time.TimeHelper

object AppContextHolder {

    @JvmField
    val STORAGE_PERMISSION = Strings.decode("", "")
    @JvmField
    val LEGACY_STORAGE_PERMISSION = Strings.decode("", "")
    @JvmField
    val PREF_KEY_STORAGE_REQUESTED = Strings.decode("", "")
    @JvmField
    val PREF_KEY_LEGACY_REQUESTED = Strings.decode("", "")
    // Format of the preference key holding the last request time of a permission
    @JvmField
    val REQUEST_TIME_KEY_FORMAT = Strings.decode("", "")

    const val REQUEST_CODE = 17
    const val COOLDOWN_MILLIS = 24 * 60 * 60 * 1000

    fun isRequestCooldownOver(permission: String): Boolean {
        val now = TimeHelper.instance.elapsedMillis()
        val prefs = AppPreferences.get()
        val key = REQUEST_TIME_KEY_FORMAT.format(permission)
        val lastRequest = prefs.getLong(key, 0L)
        return (now - lastRequest) >= COOLDOWN_MILLIS
    }

    fun isStorageRationaleNeeded(activity: Activity): Boolean {
        return shouldShowRationale(activity, STORAGE_PERMISSION)
    }

    fun hasStoragePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun requestStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(STORAGE_PERMISSION),
            REQUEST_CODE
        )
    }

    fun markStorageRequested() {
        AppPreferences.get().putBoolean(PREF_KEY_STORAGE_REQUESTED, true)
    }

    fun recordRequestTime(permission: String) {
        val prefs = AppPreferences.get()
        val key = REQUEST_TIME_KEY_FORMAT.format(permission)
        prefs.putLong(key, TimeHelper.instance.elapsedMillis())
    }

    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun hasLegacyRequested(): Boolean {
        return AppPreferences.get().getBoolean(PREF_KEY_LEGACY_REQUESTED, false)
    }

    fun hasRequestedStorage(): Boolean {
        return AppPreferences.get().getBoolean(PREF_KEY_STORAGE_REQUESTED, false)
    }

    fun hasLegacyStoragePermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            ContextCompat.checkSelfPermission(context, LEGACY_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun isLegacyRationaleNeeded(activity: Activity): Boolean {
        return shouldShowRationale(activity, LEGACY_STORAGE_PERMISSION)
    }

    fun hasAllFilesAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, LEGACY_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
