/*
 * Applies status bar, navigation bar, screen-on and orientation settings to an activity's window,
 * plus a few size lookups. Most jobs have one real method and several one-line aliases that
 * forward to it. The transparent-bar and colour paths both clear the translucent-status flag and
 * add the draw-system-bar-backgrounds flag before setting statusBarColor, since the window applies
 * that colour only in that flag state, and then call setLightStatusBar for the icon shade.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.util.setGone
import app.util.setVisible

/**
 * Window, status bar and screen helpers. The callers name this class WindowUtils, StatusBarUtils, StatusBars,
 * ScreenUtils and DeviceUtils in many packages and call one job under many names:
 * - (activity, dark): content drawn behind a transparent status bar; [dark] = dark status bar icons;
 * - (activity, color, dark): status bar colour and icon shade;
 * - light/dark/mode forms: icon shade only.
 */
object WindowUtils {

    // ---- content behind a transparent status bar

    fun setTransparentStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // With decor fitting off, the content lays out under the status bar, so screens using this
        // must pad their own top, for example with StatusBarView.adjustHeight.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        setLightStatusBar(activity, dark)
    }

    fun setFullScreen(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun setFullscreen(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun setImmersive(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun setEdgeToEdge(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun setTranslucent(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun applyFlag(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun applyWindowFlags(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun applyWindowMode(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun updateWindow(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    fun setupWindow(activity: Activity, dark: Boolean) = setTransparentStatusBar(activity, dark)

    // ---- status bar icon shade

    fun setLightStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        // isAppearanceLightStatusBars true asks for dark icons meant for a light bar, so passing
        // dark as true gives dark icons.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
    }

    fun setStatusBarDark(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    fun setStatusBarMode(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    // ---- status bar colour

    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * The four-argument form lands here after rebuilding the colour; for example, alpha 128 with
     * 0xFFFF6A2B becomes 0x80FF6A2B, and the colour's own alpha byte is dropped.
     */
    fun setStatusBarColor(activity: Activity, color: Int, dark: Boolean) {
        setStatusBarColor(activity, color)
        setLightStatusBar(activity, dark)
    }

    /** [alpha] 0..255 is applied to [color]. */
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int, dark: Boolean) =
        setStatusBarColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), dark)

    fun applyWindowStyle(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    fun applyStatusBar(activity: Activity, color: Int, dark: Boolean) = setStatusBarColor(activity, color, dark)

    fun setupWindow(activity: Activity, color: Int, dark: Boolean) = setStatusBarColor(activity, color, dark)

    fun setStatusBarStyle(activity: Activity, color: Int, dark: Boolean) = setStatusBarColor(activity, color, dark)

    fun setStatusBar(activity: Activity, color: Int, dark: Boolean) = setStatusBarColor(activity, color, dark)

    fun setStatusBarTransparent(activity: Activity, color: Int, dark: Boolean) = setStatusBarColor(activity, color, dark)

    /**
     * Sets the navigation bar colour and, when dark is true, dark navigation icons; no window
     * flags are changed here.
     */
    fun setNavigationBarColor(activity: Activity, color: Int, dark: Boolean) {
        val window = activity.window
        window.navigationBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = dark
    }

    // ---- status bar shown / hidden, screen on, orientation

    fun setStatusBarVisible(activity: Activity, visible: Boolean) {
        val window = activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Show and hide act only on the status bar type and leave the navigation bar as it is.
        if (visible) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    fun setKeepScreenOn(activity: Activity, on: Boolean) {
        // The keep-screen-on flag holds while this window is visible; clearing it brings back the
        // normal screen timeout.
        if (on) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun keepScreenOn(activity: Activity, on: Boolean) = setKeepScreenOn(activity, on)

    fun setOrientation(activity: Activity, orientation: Int) {
        // Takes the ActivityInfo.SCREEN_ORIENTATION_* values; a change can make the activity be
        // recreated for the new rotation.
        activity.requestedOrientation = orientation
    }

    /**
     * Forwards to the app.util visibility extensions, which are called on a nullable receiver.
     */
    fun showView(view: View?) = view.setVisible()

    fun hideView(view: View?) = view.setGone()

    // ---- sizes

    /** Height of the status bar in px, 0 when the system has none. */
    fun getStatusBarHeight(context: Context): Int {
        val res: Resources = context.resources
        // The size comes from the system's own status_bar_height dimension; getIdentifier returns
        // 0 when that name is absent, which gives the 0 fallback.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /**
     * Pixel width from the current display metrics, so the value follows the current orientation.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getWidth(context: Context): Int = getScreenWidth(context)

    // the screen width under the names the ad-click preloads of the wallet dialogs pass it by
    fun getUsableHeight(context: Context): Int = getScreenWidth(context)

    fun getScreenInfo(context: Context): Int = getScreenWidth(context)
}

/**
 * Extension form of setTransparentStatusBar, for calling on an activity.
 */
fun Activity.setStatusBarTransparent(dark: Boolean) = WindowUtils.setTransparentStatusBar(this, dark)
