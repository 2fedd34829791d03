/*
 * Handles the outcome of loading a reward ad for one adId on behalf of a RewardDialogFragment. On
 * success it logs the load, preloads another ad for the same adId and shows the loaded ad in the
 * fragment's lifecycle scope. On failure it dismisses the fragment's dialog and makes the action
 * button clickable again.
 */
package MibeZo

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.EventTracker
import androidx.lifecycle.lifecycleScope
import com.task.mobile.ui.core.getChannel
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil

class RewardAdLoadListener(
    val adId: Int,
    val fragment: RewardDialogFragment
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        val channel = getChannel()
        EventTracker.trackAdLoad("$channel${Strings.getString("", "")}")
        AdManager.getInstanceLazy().preloadAd(adId)
        // lifecycleScope ties showing the ad to the fragment's lifecycle, so the coroutine is
        // cancelled if the fragment is destroyed first.
        fragment.lifecycleScope.launch { fragment.showRewardAd(adFlyweight, adId) }
    }

    override fun onAdFailed() {
        RewardDialogFragment.dialogOf(fragment).dismissAllowingStateLoss()
        AnalyticsLogger.logEvent("", "", ToastUtil)
        RewardDialogFragment.bindingOf(fragment).actionButton.isClickable = true
    }
}
