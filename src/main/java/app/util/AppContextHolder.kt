/*
 * Gathers static helpers for copying, deleting and opening files, for checking and requesting
 * Android storage permissions, and for reaching shared app objects. The permission helpers keep
 * their state in AppPreferences: two boolean "requested" flags and, for each permission, a
 * last-request timestamp under a key built from REQUEST_TIME_KEY_FORMAT. recordRequestTime and
 * isRequestCooldownOver must use the same key format and the same TimeHelper clock for the
 * cooldown to work. The members near the end only forward calls to AppContext, ToastUtil,
 * ViewUtils, SafetyChecker, AppUtils and view or number extension functions.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger as LC
import app.strings.Strings
import app.text.PathMatcher
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import app.time.TimeHelper

object AppContextHolder {

    /**
     * Returns true only when the whole of src was copied into dest. It returns false if src is not
     * an existing, readable regular file, if dest exists and overWrite is false, or if any
     * exception is thrown; exceptions are logged with both absolute paths.
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        try {
            if (src.exists() && src.canRead() && src.isFile()) {

                // mkdir creates only the immediate parent, so dest's grandparent directory must
                // already exist for the copy to succeed.
                if (!dest.getParentFile().exists()) {
                    dest.getParentFile().mkdir();
                }

                // With overWrite the old dest is deleted before copying, and the result of that
                // delete is not checked.
                if (dest.exists() && overWrite) {
                    dest.delete();
                } else if (dest.exists()) {
                    return false;
                }

                val input = FileInputStream(src);
                val output = FileOutputStream(dest);

                var buff = ByteArray(1024);

                // Copies in chunks of at most 1024 bytes, so a 2500-byte file takes writes of
                // 1024, 1024 and 452 bytes; read returns -1 at end of file, which ends the loop.
                while (true) {
                    val readCount = input.read(buff);

                    if (readCount <= 0)
                        break;

                    output.write(buff, 0, readCount);
                }

                output.close();
                input.close();

                return true;
            }
            return false;
        } catch (e: Exception) {
            LC.error(Strings.decode("", ""), Strings.decode("", "") + src.getAbsolutePath() + Strings.decode("", "") + dest.getAbsolutePath() + Strings.decode("", ""), e);
        }

        return false;
    }

    /**
     * A null file gives false. A path that does not exist counts as deleted and gives true. A
     * directory gives false because only regular files are passed to delete, and a failed delete
     * also gives false.
     */
    fun deleteFile(file: File?): Boolean {
        if ((file != null) && (!file.exists() || (file.isFile && file.delete()))) {
            return true;
        }
        return false;
    }

    /**
     * Rejects null, empty and whitespace-only paths before building a File, then returns whatever
     * deleteFile returns.
     */
    fun deletePath(path: String?): Boolean {
        if ((path == null) || path.isBlank()) {
            return false;
        }

        return deleteFile(File(path));
    }

    /**
     * Sends a view intent for the file and returns without reporting whether any app handled it.
     */
    fun openFile(context: Context, file: File) {
        val uri: Uri = Uri.fromFile(file)

        val intent = Intent(Strings.decode("", ""))

        // Choose the data type from the file path
        if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else {
            intent.setDataAndType(uri, Strings.decode("", ""))
        }
        // This flag lets the intent be started from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any failure to start the activity, such as no app being able to handle the intent, is
        // caught and ignored.
        try {
            context.startActivity(intent)
        } catch (ex: java.lang.Exception) {
        }
    }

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

    /**
     * Passed to requestPermissions; the activity's permission-result callback receives this code
     * and can use it to pick out this request.
     */
    const val REQUEST_CODE = 17
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day, which fits in an Int.
     */
    const val COOLDOWN_MILLIS = 24 * 60 * 60 * 1000

    /**
     * When no time has been recorded, lastRequest is 0, so the result is true once the clock reads
     * at least 86,400,000. For example, a request recorded at 1,000,000 allows another request
     * when the clock reads 87,400,000, because the difference is exactly 86,400,000.
     */
    fun isRequestCooldownOver(permission: String): Boolean {
        val now = TimeHelper.instance.elapsedMillis()
        val prefs = AppPreferences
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

    /**
     * Only starts the system prompt; the outcome arrives later in the activity's result callback.
     * The flag and timestamp are not updated here, so callers use markStorageRequested and
     * recordRequestTime.
     */
    fun requestStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(STORAGE_PERMISSION),
            REQUEST_CODE
        )
    }

    /**
     * Sets the flag that hasRequestedStorage reads.
     */
    fun markStorageRequested() {
        AppPreferences.putBoolean(PREF_KEY_STORAGE_REQUESTED, true)
    }

    /**
     * Writes the current clock value under the same per-permission key that isRequestCooldownOver
     * reads, which starts a new cooldown.
     */
    fun recordRequestTime(permission: String) {
        val prefs = AppPreferences
        val key = REQUEST_TIME_KEY_FORMAT.format(permission)
        prefs.putLong(key, TimeHelper.instance.elapsedMillis())
    }

    /**
     * Forwards to ActivityCompat, which returns true after the user has denied the permission
     * without choosing not to be asked again.
     */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * Returns false when the flag has never been stored.
     */
    fun hasLegacyRequested(): Boolean {
        return AppPreferences.getBoolean(PREF_KEY_LEGACY_REQUESTED, false)
    }

    fun hasRequestedStorage(): Boolean {
        return AppPreferences.getBoolean(PREF_KEY_STORAGE_REQUESTED, false)
    }

    /**
     * On Android R (API 30) and newer this returns true without checking anything; on older
     * versions it checks the legacy permission.
     */
    fun hasLegacyStoragePermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            ContextCompat.checkSelfPermission(context, LEGACY_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun isLegacyRationaleNeeded(activity: Activity): Boolean {
        return shouldShowRationale(activity, LEGACY_STORAGE_PERMISSION)
    }

    /**
     * On R and newer, all-files access means the app is the external storage manager; on older
     * versions the legacy permission is checked instead.
     */
    fun hasAllFilesAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, LEGACY_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
        }
    }

    // Members the callers reach through AppContextHolder: the app context (one source, AppContext),
    // view visibility, settings page and the helper objects named under it.

    val instance: AppContextHolder
        get() = this

    /**
     * Both this property and appContext read AppContext.context, so the two always return the same
     * value.
     */
    @JvmStatic
    val context: Context?
        get() = app.util.AppContext.context

    val appContext: Context?
        get() = app.util.AppContext.context

    val AppContext: app.util.AppContext
        /**
         * Without this name the getter would be getAppContext on the JVM, the same as the
         * appContext property's getter, and the two would clash.
         */
        @JvmName("appContextObject")
        get() = app.util.AppContext

    val ToastUtil: app.util.ToastUtil
        get() = app.util.ToastUtil

    val toastUtil: app.util.ToastUtil
        /**
         * This renames the getter, which would otherwise be getToastUtil, the same as the getter
         * of the ToastUtil property above.
         */
        @JvmName("toastUtilObject")
        get() = app.util.ToastUtil

    val ViewUtils: app.util.ViewUtils
        get() = app.util.ViewUtils

    val SafetyChecker: app.util.SafetyChecker
        get() = app.util.SafetyChecker

    /**
     * Each of these three functions forwards to the View extension of the same name with the
     * nullable view.
     */
    fun setVisible(view: android.view.View?) = view.setVisible()

    fun setInvisible(view: android.view.View?) = view.setInvisible()

    fun setGone(view: android.view.View?) = view.setGone()

    /**
     * These two functions forward to AppUtils without changing anything.
     */
    fun isActivityDead(activity: Activity?): Boolean = AppUtils.isActivityDead(activity)

    fun openAppSettings(context: Context) = AppUtils.openAppSettings(context)

    /**
     * A nested holder so callers can write AppContextHolder.UnitConverter.spToPx; it forwards to
     * the Float extension.
     */
    object UnitConverter {
        fun spToPx(sp: Float, context: Context): Float = sp.spToPx(context)
    }
}
