/*
 * Collects app-wide Android helpers: process identity, launching apps and settings screens,
 * clipboard, display sizes, touch-target expansion, package lookups and string checks. Most paths
 * are stateless calls into Context, PackageManager or WindowManager. Intent actions, URI schemes,
 * file paths, service names and regex patterns come from Strings.decrypt at each call rather than
 * from literals. The only shared state is the lazy dispatcher. expandParentTouchArea and
 * expandParentTouchAreaBy post work to the parent, so the delegate is installed after layout, not
 * at call time.
 */
package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import app.util.ToastUtil as ToastHelper
import app.strings.Strings
import app.util.ToastUtil
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object AppUtils {
    /**
     * Built on first access and shared by every caller as one fixed pool of 8 threads, so
     * coroutines dispatched here run at most 8 at a time.
     */
    val dispatcher: ExecutorCoroutineDispatcher by lazy {
        Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    }

    private fun applyTouchDelegate(view: View, size: Int, parent: View) {
        // The hit rect is in the parent's coordinates, which is what TouchDelegate expects when
        // set on that parent.
        val delegateArea = Rect().also(view::getHitRect)
        delegateArea.top -= size
        delegateArea.bottom += size
        delegateArea.left -= size
        delegateArea.right += size
        // A parent holds a single TouchDelegate, so a later call on another child of the same
        // parent replaces this one.
        parent.touchDelegate = TouchDelegate(delegateArea, view)
    }

    @JvmStatic
    fun getApkPath(context: Context): String? {
        // Any exception while reading applicationInfo yields null instead of propagating.
        return runCatching {
            context.applicationInfo?.sourceDir
        }.getOrNull()
    }

    @JvmStatic
    fun getCurrentProcessName(): String {
        return FileInputStream(Strings.decrypt("", ""))
            .buffered()
            .use { stream ->
                // Drop the trailing NUL padding before decoding
                val bytes = stream.readBytes().dropLastWhile { it == 0.toByte() }.toByteArray()
                String(bytes, Charsets.UTF_8)
            }
    }

    /**
     * 判断当前进程是否为主进程
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // True only when the name read from the decrypted path equals the package name exactly, so
        // any trailing byte other than zero makes this false.
        return getCurrentProcessName() == context.packageName
    }

    @JvmStatic
    fun launchApp(pkgName: String, context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(pkgName)
        // A package with no launcher entry gives no intent, and the call then does nothing.
        if (intent != null) {
            // NEW_TASK lets the start work from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 打开应用程序的详情页面
     *
     * @param context 上下文
     * @param pkgName 应用程序的包名
     */
    @JvmStatic
    fun openAppDetails(context: Context, pkgName: String) {
        try {
            val uri = Uri.fromParts(Strings.decrypt("", ""), pkgName, null)
            val intent = Intent(Strings.decrypt("", ""), uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures, such as no activity handling the intent, are only printed; the caller gets
            // no signal.
            e.printStackTrace()
        }
    }

    fun copyToClipboard(context: Context, message: String) {
        val clipboard =
            context.getSystemService(Strings.decrypt("", "")) as ClipboardManager
        // The clip is given a null label; only the message text is stored.
        val clip = ClipData.newPlainText(null, message)
        clipboard.setPrimaryClip(clip)

        ToastUtil.copied("", "", ToastStyle)
    }

    fun dpToPx(dp: Int): Int {
        val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val px = dp * metrics.density
        // Adding 0.5 before truncating rounds to nearest: 20 dp at density 2.625 gives 52.5, then
        // 53.0, so 53 px.
        return (px + 0.5f).toInt()
    }

    fun expandParentTouchArea(view: View) {
        expandParentTouchAreaBy(view, dpToPx(20))
    }

    fun expandParentTouchAreaBy(view: View, size: Int = 10) {
        val parent = view.parent
        // Throws if the parent is null or not a View.
        parent as View
        // Posting defers the hit-rect read until the parent has laid out the view, when its bounds
        // are non-zero.
        parent.post {
            applyTouchDelegate(view, size, parent)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppIcon(context: Context, packageName: String): Drawable {
        val packageManager = context.packageManager
        // Throws NameNotFoundException for an unknown package rather than returning a default
        // icon.
        return packageManager.getApplicationIcon(packageName)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppLabel(context: Context, packageName: String): String {
        val packageManager: PackageManager = context.packageManager
        val applicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }

    fun getApkPackageName(apkFile: File, context: Context): String {
        val pm = context.packageManager
        val packageInfo = pm.getPackageArchiveInfo(apkFile.absolutePath, 0)
        // An archive the PackageManager cannot parse yields an empty string, not null.
        return if (packageInfo == null) "" else packageInfo.packageName
    }

    fun getScreenHeight(context: Context): Int {
        val outMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Strings.decrypt("", "")) as WindowManager
        // From API 30, the current window's bounds are used; older versions fall back to the
        // deprecated display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            return windowMetrics.bounds.height()
        }
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        val outMetrics = DisplayMetrics()
        val windowManager =
            context.getSystemService(Strings.decrypt("", "")) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            return windowMetrics.bounds.width()
        }
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * A null activity counts as dead, so callers can pass an unchecked reference.
     */
    fun isActivityDead(act: Activity?) = act == null || act.isDestroyed || act.isFinishing

    @Throws(PackageManager.NameNotFoundException::class)
    fun checkPackageAvailable(context: Context): Boolean {
        val name = Strings.decrypt("", "")
        context.packageManager.getPackageInfo(name, 0)
        return true
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        // Linear scan over every installed package the PackageManager reports, stopping at the
        // first exact name match.
        pm.getInstalledPackages(0).forEach {
            if (it.packageName == packageName) {
                return true
            }
        }
        return false
    }

    fun isValidIpv4(str: String): Boolean {
        // Input outside 7..15 characters is rejected before splitting.
        if (str.length in 7..15) {
            val ipNumbers = str.split(Strings.decrypt("", "").toRegex())
            // Exactly four parts are required after splitting.
            if (ipNumbers.size != 4) {
                return false
            }

            // Validate each number
            for (ipNum in ipNumbers) {
                if (!TextUtils.isDigitsOnly(ipNum)) {
                    return false
                }

                // isDigitsOnly accepts an empty part, so isEmpty catches it here; a part such as
                // 256 fails the range check.
                if (ipNum.isEmpty() || ipNum.toInt() > 255 || ipNum.toInt() < 0) {
                    return false
                }
            }
        } else {
            return false
        }

        return true
    }

    fun matchesPattern(str: String): Boolean {
        // The pattern is recompiled on every call, and matches() requires the whole string to
        // match, not a substring.
        val pattern = Pattern.compile(Strings.decrypt("", ""))
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    fun launchAppIfInstalled(context: Context, packageName: String) {
        val pm: PackageManager = context.packageManager

        // 检查应用是否安装
        try {
            // getPackageInfo throws for an unknown package, which shows a toast and ends the
            // method.
            pm.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            ToastHelper.show(Strings.decrypt("", ""))
            return
        }

        // 如果已安装，则启动应用
        val appInfo = context.packageManager.getLaunchIntentForPackage(packageName)
        // An installed package without a launch intent is skipped silently.
        if (appInfo != null) {
            appInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(appInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun openPackageSettings(context: Context) {
        // Any failure to build or start the intent is swallowed with no log.
        try {
            val intent =
                Intent(Strings.decrypt("", "")).apply {
                    // The data URI is a decrypted prefix joined directly with this app's package
                    // name.
                    this.data = Uri.parse(Strings.decrypt("", "") + context.packageName)
                }
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 打开应用程序的详情页面
     */
    fun openAppSettings(context: Context) {
        val intent = Intent(Strings.decrypt("", ""))
        val uri = Uri.fromParts(Strings.decrypt("", ""), context.packageName, null)
        intent.data = uri
        // Unlike openAppDetails, there is no catch here, so a start failure propagates to the
        // caller.
        context.startActivity(intent)
    }

    /**
     * 设置默认触控区大小
     */
    fun setDefaultTouchArea(view: View) {
        val expandArea = spToPx(15f, view.context).toInt()
        // The rect is centred on the origin with half-width expandArea, and the delegate is set on
        // the view itself rather than on its parent.
        val delegateArea = Rect(-expandArea, -expandArea, expandArea, expandArea)
        view.touchDelegate = TouchDelegate(delegateArea, view)
    }
}
