/*
 * Answers runtime-permission questions for several permission groups by combining three signals:
 * whether the permission is granted now, whether the platform says a rationale should be shown,
 * and a stored flag saying the app asked before. Callers set that flag through the mark methods
 * when they request a permission. The blocked checks then read all three signals. The dialog hands
 * the user to app settings through AppContextHolder. Every flag lives in AppStorage under a key
 * decoded once when the object is first used.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences as AppStorage
import app.strings.Strings
import com.task.mobile.ui.core.R

/**
 * PermissionHelper - runtime permission checks, stored "already asked" flags
 * and the dialog that explains a denied permission.
 */
object PermissionHelper {

    @JvmField
    val storageAskedKey = Strings.Decoder.decrypt("", "")
    @JvmField
    val writeStorageAskedKey = Strings.Decoder.decrypt("", "")
    @JvmField
    val contactsAskedKey = Strings.Decoder.decrypt("", "")
    @JvmField
    val locationAskedKey = Strings.Decoder.decrypt("", "")
    @JvmField
    val cameraAskedKey = Strings.Decoder.decrypt("", "")

    fun isStorageGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Strings.Decoder.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    fun isWriteStorageGranted(context: Context): Boolean {
        // Treated as granted from Android 10 (API 29) on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Because this returns true, isWriteStorageBlocked is false on these versions whatever
            // the stored write flag holds.
            return true
        }
        return ContextCompat.checkSelfPermission(context, Strings.Decoder.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationGranted(context: Context): Boolean {
        // Either of the two permissions is enough
        return ContextCompat.checkSelfPermission(context, Strings.Decoder.decrypt("", "")) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Strings.Decoder.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    fun isCameraGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Strings.Decoder.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    fun isContactsGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Strings.Decoder.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    fun shouldShowStorageRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Strings.Decoder.decrypt("", ""))
    }

    /**
     * Each flag defaults to false, so a permission never requested through a mark method is never
     * reported as blocked.
     */
    fun hasAskedStorageBefore(): Boolean = AppStorage.getBoolean(storageAskedKey, false)
    fun hasAskedLocationBefore(): Boolean = AppStorage.getBoolean(locationAskedKey, false)
    fun hasAskedCameraBefore(): Boolean = AppStorage.getBoolean(cameraAskedKey, false)
    fun hasAskedContactsBefore(): Boolean = AppStorage.getBoolean(contactsAskedKey, false)

    /**
     * The resource string takes permissionName as its format argument, and the same name is used
     * as the title.
     */
    fun showPermissionRationaleDialog(context: Context, permissionName: String) {
        val message = context.resources.getString(R.string.Bh513h7hBhh, permissionName)

        // The positive button defers to AppContextHolder.openAppSettings, while the negative one
        // only dismisses and changes no stored state.
        AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
            .setTitle(permissionName)
            .setMessage(message)
            .setPositiveButton(Strings.Decoder.decrypt("", "")) { _, _ ->
                AppContextHolder.openAppSettings(context)
            }
            .setNegativeButton(Strings.Decoder.decrypt("", "")) { dialog, _ ->
                dialog?.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Sets both storage flags together, so a later isEitherStorageBlocked call can report a block
     * from either check.
     */
    fun markPermissionsRequested() {
        markStorageRequested()
        markWriteStorageAsked()
    }

    /**
     * Short-circuits, so the write check runs only when isStorageBlocked is false.
     */
    fun isEitherStorageBlocked(activity: Activity): Boolean = isStorageBlocked(activity) || isWriteStorageBlocked(activity)

    fun markCameraAsked() {
        AppStorage.putBoolean(cameraAskedKey, true)
    }

    fun markLocationAsked() {
        AppStorage.putBoolean(locationAskedKey, true)
    }

    fun shouldShowCameraRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Strings.Decoder.decrypt("", ""))
    }

    fun shouldShowContactsRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Strings.Decoder.decrypt("", ""))
    }

    fun shouldShowLocationRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Strings.Decoder.decrypt("", ""))
    }

    /**
     * The stored flag is needed because the rationale check is also false before any request has
     * been made. Example: not granted, rationale false and flag false gives false; once
     * markContactsAsked has run, the same state gives true.
     */
    fun isContactsBlocked(activity: Activity): Boolean {
        val rationale = shouldShowContactsRationale(activity)
        return !isContactsGranted(activity) && !rationale && hasAskedContactsBefore()
    }

    fun isStorageBlocked(activity: Activity): Boolean {
        val rationale = shouldShowStorageRationale(activity)
        return !isStorageGranted(activity) && !rationale && hasAskedStorageBefore()
    }

    fun markWriteStorageAsked() {
        AppStorage.putBoolean(writeStorageAskedKey, true)
    }

    /**
     * Reuses the storage rationale check rather than a separate one, but reads its own write flag.
     */
    fun isWriteStorageBlocked(activity: Activity): Boolean {
        val rationale = shouldShowStorageRationale(activity)
        return !isWriteStorageGranted(activity) && !rationale && hasAskedWriteStorageBefore()
    }

    fun hasAskedWriteStorageBefore(): Boolean = AppStorage.getBoolean(writeStorageAskedKey, false)

    fun markStorageRequested() {
        AppStorage.putBoolean(storageAskedKey, true)
    }

    fun markContactsAsked() {
        AppStorage.putBoolean(contactsAskedKey, true)
    }
}
