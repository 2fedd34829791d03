/*
 * Shows ads over an activity. showAd asks the slot manager for a slot's ad and shows it only if
 * the activity still exists and is neither finishing nor destroyed. showPopup opens the slot's
 * popup dialog on FragmentActivity hosts.
 */
package app.strings

import MibeZo.PopupDialog
import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import loader.AdSlotManager

/** Show-time helpers of the ad event sender. */
object AdShowHolder {

    /** Shows a slot's ad, or the popup, over the activity that a full-screen ad has just opened. */
    object AdShowManager {

        fun canShow(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

        fun showAd(activity: Activity, slotId: Int) {
            // The load runs in the process-wide scope and can outlive the screen, so it holds the
            // activity only weakly. If the activity has been collected, onAdLoaded simply returns.
            val activityRef = WeakReference(activity)
            AdSlotManager.instance.loadAd(
                slotId,
                0,
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        val host = activityRef.get() ?: return
                        if (canShow(host)) adFlyweight.show(host)
                    }

                    override fun onAdFailed() {
                    }
                },
                ProcessLifecycleOwner.get().lifecycleScope
            )
        }

        fun showPopup(activity: Activity?, slotId: Int) {
            // A null host, or one that is not a FragmentActivity, returns silently.
            val host = activity as? FragmentActivity ?: return
            PopupDialog.newInstance(slotId).show(host.supportFragmentManager, PopupDialog::class.java.name)
        }
    }
}
