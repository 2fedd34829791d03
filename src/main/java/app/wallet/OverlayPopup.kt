package app.wallet

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.ActivityTracker
import app.base.PopupDialog as BasePopup
import com.task.mobile.ui.core.R

/**
 * Shows a full-screen BasePopup that takes no focus and ignores outside touches, and fills it with
 * a logo, a picture, a title and a description; the companion keeps one current instance and
 * releases the previous one whenever a new one is built.
 */
class OverlayPopup(context: Context) {

    private var popup: BasePopup? = null
    private lateinit var container: View
    private lateinit var picView: ImageView
    private lateinit var logoView: ImageView
    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    /**
     * Both the attach retry and the auto-dismiss are posted on this main-looper handler, and
     * release removes every pending callback on it, so a released popup's timers never fire.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    init {
        popup = BasePopup(
            context,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            R.layout.B7dBd492ddd
        )
        // Safe calls mean these window settings are skipped if no window is exposed, while the
        // view lookups below still force popup with !!.
        popup?.popupWindow?.apply {
            isFocusable = false
            isOutsideTouchable = false
            animationStyle = R.style.A498yyyy8Ay
        }

        // Initialize views
        container = popup!!.contentView.findViewById<View>(R.id.Ly38Lyy8yy)!!
        // Each lookup uses !!, so a layout lacking any of these ids throws during construction.
        logoView = popup!!.contentView.findViewById<ImageView>(R.id.EiiE43i2ii)!!
        picView = popup!!.contentView.findViewById<ImageView>(R.id.I384d9ddddI)!!
        titleView = popup!!.contentView.findViewById<TextView>(R.id.Ott140tOtt2)!!
        descView = popup!!.contentView.findViewById<TextView>(R.id.NNnnnn2n228)!!
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        container.setOnClickListener(clickListener)
    }

    fun setLogoRes(logoRes: Int) {
        // A value of 0 leaves the logo that the layout already shows.
        if (logoRes != 0) logoView.setImageResource(logoRes)
    }

    fun setPicRes(picRes: Int) {
        // Unlike the logo, a value of 0 hides the picture with GONE, so it takes no space in the
        // layout.
        if (picRes != 0) picView.setImageResource(picRes) else picView.visibility = View.GONE
    }

    fun setTitleRes(titleRes: Int) {
        // getString throws for an id that is not a string resource, such as 0.
        titleView.text = container.context?.getString(titleRes)
    }

    fun setDescRes(descRes: Int) {
        descView.text = container.context?.getString(descRes)
    }

    fun show(activity: Activity) {
        val root = activity.window.decorView
        // A null window token means the decor view is not attached yet, so one retry is queued
        // after 200 ms; if the view is still unattached or the activity is finishing at that
        // point, nothing is shown.
        if (root.windowToken == null) {
            // Not attached yet: retry shortly
            handler?.postDelayed({
                showAtRootIfAttached(root, activity)
            }, 200)
        } else {
            popup?.showAtTop(root, 0, 0)
        }
        // Auto-dismiss after a fixed delay
        handler?.postDelayed({
            release()
        }, 5000)
    }

    fun showIfAttached(anchor: View, activity: Activity) {
        if (anchor.windowToken != null && !activity.isFinishing) {
            popup?.showAtTop(anchor, 0, 0)
        }
    }

    fun showAtRootIfAttached(root: View, activity: Activity) {
        if (root.windowToken != null && !activity.isFinishing) {
            popup?.showAtTop(root, 0, 0)
        }
    }

    fun release() {
        popup?.dismiss()
        handler?.removeCallbacksAndMessages(null)
        // This clears whichever instance is currently stored, so showPopup must release the old
        // popup before it assigns the new one.
        setInstance(null)
    }

    companion object {
        private var instance: OverlayPopup? = null

        private fun getInstance(): OverlayPopup? = instance
        private fun setInstance(_instance: OverlayPopup?) {
            instance = _instance
        }

        /**
         * Builds and fills the popup without showing it; showCurrent follows this call with show.
         */
        fun showPopup(activity: Activity, logoRes: Int, picRes: Int, titleRes: Int, descRes: Int, clickListener: View.OnClickListener?) {
            if (activity.isFinishing) return

            instance?.release()  // Safe even if null - call is no-op
            instance = OverlayPopup(activity)

            if (instance?.popup == null) {
                instance?.release()
                return
            }

            instance?.setClickListener(clickListener)
            instance?.setLogoRes(logoRes)
            instance?.setPicRes(picRes)
            instance?.setTitleRes(titleRes)
            instance?.setDescRes(descRes)
        }

        // MainActivity (named arguments) and AdRewardActivity show it on the current activity in this form:
        // app icon, picture (0: none), title and text.
        fun showPopup(appIconRes: Int, iconScaleType: Int, titleRes: Int, buttonRes: Int, listener: View.OnClickListener?) {
            // Arguments are passed in order, so iconScaleType becomes picRes and buttonRes becomes
            // descRes.
            showCurrent(appIconRes, iconScaleType, titleRes, buttonRes, listener)
        }

        fun clearInstance() {
            setInstance(null)
        }

        /**
         * Shows the stored popup again on the given activity and starts a new 5000 ms dismiss;
         * does nothing when no instance is stored.
         */
        fun showExisting(activity: Activity) {
            getInstance()?.show(activity)
        }

        fun showCurrent(logoRes: Int, picRes: Int, titleRes: Int, descRes: Int, clickListener: View.OnClickListener?) {
            val activity = ActivityTracker.getLazyInstance().currentActivity
            if (activity == null || activity.isFinishing) {
                return
            }
            showPopup(activity, logoRes, picRes, titleRes, descRes, clickListener)
            // If showPopup released the popup, getInstance returns null and nothing is shown.
            getInstance()?.show(activity)
        }
    }
}
