/*
 * Wraps a PopupWindow built from an inflated layout and shows it below, centred over, or at the
 * top of an anchor view. It dims or restores the host activity window by rewriting the window
 * attributes. The context is held weakly, so window changes are skipped once it is collected or
 * when it is not an Activity. The instance is its own dismiss listener, so each dismissal restores
 * the window alpha, and each show method does nothing while the popup is already showing.
 */
package app.base

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class PopupDialog(context: Context, width: Int, height: Int, layoutId: Int) :
    ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener {
    /**
     * Weak so the popup does not keep the activity alive; context returns null after collection.
     */
    private var contextRef: WeakReference<Context>
    var contentView: View
        private set
    var popupWindow: PopupWindow
        private set

    /**
     * Animator updates are accepted but ignored.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {}

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    /**
     * Runs after any dismissal, whether through dismiss(), the back key or an outside touch;
     * resets alpha to 1 and swallows window exceptions.
     */
    override fun onDismiss() {
        try {
            val activity = context as? Activity ?: return
            val lp = activity.window.attributes
            lp.alpha = 1f
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
        } catch (e: Exception) {
        }
    }

    /**
     * No show method calls this, so the window is dimmed only when it is called directly; 0.4
     * makes the activity window partly transparent.
     */
    fun dimActivityWindow() {
        try {
            val activity = context as? Activity ?: return
            val lp = activity.window.attributes
            lp.alpha = 0.4f
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
        } catch (e: Exception) {
        }
    }

    // A full-height popup is limited to the screen area below the anchor view
    fun adjustHeight(anchor: View) {
        // Applies only to MATCH_PARENT height on API 24 and above. A 2000 px display with the
        // anchor bottom at 300 gives a 1700 px popup, and the new height persists for later shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && popupWindow.height == WindowManager.LayoutParams.MATCH_PARENT) {
            val visible = Rect()
            anchor.getGlobalVisibleRect(visible)
            val h = anchor.resources.displayMetrics.heightPixels
            popupWindow.height = h - visible.bottom
        }
    }

    val context: Context?
        get() = contextRef.get()

    fun showAsDropDown(anchor: View) {
        if (!popupWindow.isShowing) {
            adjustHeight(anchor)
            popupWindow.showAsDropDown(anchor)
        }
    }

    fun showAtCenter(anchor: View, xOffset: Int, yOffset: Int) {
        if (!popupWindow.isShowing) {
            // Clears the background before positioning, which the drop-down variants do not do.
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(anchor, Gravity.CENTER, xOffset, yOffset)
        }
    }

    fun showAtTop(anchor: View, xOffset: Int, yOffset: Int) {
        if (!popupWindow.isShowing) {
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, xOffset, yOffset)
        }
    }

    fun showAsDropDownAt(anchor: View, xOffset: Int, yOffset: Int) {
        if (!popupWindow.isShowing) {
            adjustHeight(anchor)
            popupWindow.showAsDropDown(anchor, xOffset, yOffset)
        }
    }

    init {
        contextRef = WeakReference(context)
        // Inflated with a null parent, so the popup size comes from the width and height
        // arguments.
        contentView = LayoutInflater.from(context).inflate(layoutId, null)
        popupWindow = PopupWindow(contentView, width, height)
        // Focusable together with outside touchable lets outside taps and the back key close the
        // popup, which then triggers onDismiss.
        popupWindow.setFocusable(true)
        popupWindow.setOnDismissListener(this)
        popupWindow.isOutsideTouchable = true
    }
}
