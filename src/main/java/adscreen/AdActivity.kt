/*
 * AdActivity shows a task dialog screen built from TaskDialogBinding with no view model, and
 * connects ad callbacks and animation helpers to its views. AdLoader hands primary and fallback ad
 * loading to the host. Its AdEventHandler stores the reward details of each ad response in
 * RewardStore. On a click it dismisses the dialog, marks the host ready and shows an ad; on a
 * failure it dismisses the dialog and makes the click area clickable again. ScaleAnimation's
 * helpers copy an animator's value onto the scale layer, write the countdown label, and pass a
 * click to the click area only while it is clickable.
 */
package adscreen

import ad.error.AdError2 as AdServiceError
import loader.AdSlotManager as AdManager
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdValidator
import ad.cache.FlyweightAd as LoadedAd
import app.analytics.EventTracker
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createTaskDialog
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import task.AdEventPayload as AdRewardInfo
import revenue.RevenueTracker as RewardStore
import app.strings.Strings
import app.util.AppContextHolder
import app.util.setGone

class AdActivity : BaseBindingActivity<TaskDialogBinding, Nothing>() {

    /**
     * Created once, on first access, and shared by every callback that dismisses it.
     */
    private val dialog: BaseBindingDialogFragment<*> by lazy { createTaskDialog() }

    override fun getViewBinding(): TaskDialogBinding =
        TaskDialogBinding.inflate(layoutInflater)

    /**
     * The type parameter is Nothing, so null is the only value this can return.
     */
    override fun getViewModel(): Nothing? = null

    // ── Ad loading ────────────────────────────────────────────────────────────

    inner class AdLoader {

        /**
         * Suspends until the host's primary ad is ready; the fallback below asks the host for the
         * secondary ad instead.
         */
        suspend fun loadAd(host: AdActivity): LoadedAd = host.awaitPrimaryAd()

        suspend fun loadFallbackAd(host: AdActivity): LoadedAd = host.awaitSecondaryAd()

        inner class AdEventHandler(private val host: AdActivity) : AdEventListener {

            override fun onAdResponse(
                uuid: String, slotId: Int, platformId: Int, adId: String,
                price: Long, adActivityTime: Long, requestId: String,
            ) {
                AdValidator.checkArguments(
                    "", "", uuid, "", "",
                    adId, "", "", requestId,
                )
                EventTracker.trackAdResponse(Strings.decode("", ""))
                // Remember the reward details of the ad that just responded
                RewardStore.currentBid =
                    AdRewardInfo(uuid, slotId, platformId, adId, price, adActivityTime)
            }

            override fun onAdClicked() {
                // The state-loss variant lets the dismiss go through even if the activity has
                // already saved its instance state.
                host.dialog.dismissAllowingStateLoss()
                host.markReady()
                EventTracker.trackAdClicked(Strings.decode("", ""))
                // Runs in lifecycleScope, so the show call is cancelled if the activity is
                // destroyed before it finishes.
                host.lifecycleScope.launch {
                    AdManager.instance.showAd(
                        slotId = 1040,
                        eventId = host.resources.getDimension(R.dimen.ad_height).toInt(),
                    )
                }
            }

            override fun onAdShown() {
                EventTracker.trackAdShown(Strings.decode("", ""))
            }

            override fun onAdFailed(error: AdServiceError) {
                host.dialog.dismissAllowingStateLoss()
                AnalyticsLogger.logEvent("", "", AppContextHolder)
                // Clicks can reach the area again, because ClickViewAction only forwards a click
                // while this flag is true.
                host.binding.clickArea.isClickable = true
            }
        }
    }

    // ── Animations ────────────────────────────────────────────────────────────

    private inner class ScaleAnimation {

        inner class ScaleAnimatorListener(
            private val host: AdActivity,
            private val valueAnimator: ValueAnimator,
        ) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Both axes take the same animated value, so the layer scales evenly; the cast
                // needs a float-valued animator and throws ClassCastException for any other value
                // type.
                host.binding.scaleLayer.scaleX = valueAnimator.animatedValue as Float
                host.binding.scaleLayer.scaleY = valueAnimator.animatedValue as Float
            }
        }

        inner class CountdownSetup {

            inner class CountdownTextUpdater(private val host: AdActivity) : (Int) -> Unit {
                override fun invoke(remainingSeconds: Int) {
                    // Zero hides the label rather than showing a zero; for example, 3 is shown as
                    // 3 followed by the decoded suffix.
                    if (remainingSeconds == 0) {
                        host.binding.countdownText.setGone()
                    } else {
                        host.binding.countdownText.text =
                            "$remainingSeconds${Strings.decode("", "")}"
                    }
                }
            }

            inner class ClickViewAction(private val host: AdActivity) : () -> Unit {
                override fun invoke() {
                    host.binding.clickArea.apply {
                        // A programmatic click is dropped while the area is not clickable.
                        if (isClickable) performClick()
                    }
                }
            }
        }
    }
}
