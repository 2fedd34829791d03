package dialog

import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import android.animation.Animator
import app.base.ConfigRepository
import loader.AdSlotManager
import revenue.RevenueTracker
import task.AdEventPayload
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// The pieces dialog/RewardDialogFragment (the novice red packet) names and no file declares.

/** Resumes [RewardDialogFragment.awaitPrimaryAdResult] (slot 1026) with the loaded ad, or with null when it fails. */
class AdLoadCallback(private val continuation: Continuation<FlyweightAd?>) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) = continuation.resume(adFlyweight)

    override fun onAdFailed() = continuation.resume(null)
}

/** The same for [RewardDialogFragment.awaitSecondaryAdResult] (slot 2005). */
typealias SecondaryAdLoadCallback = AdLoadCallback

/** The reward ad of [RewardDialogFragment.loadReward]: preloads the follow-up slot and shows the ad over the packet. */
class RewardLoadListener(
    private val internalSlot: Int,
    private val fragment: RewardDialogFragment
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        AdSlotManager.instance.prefetchAd(internalSlot)
        val activity = fragment.activity ?: return
        adFlyweight.show3(activity, fragment.binding.rootLayout, AdEventListener(fragment))
    }

    override fun onAdFailed() {
        fragment.dismissAllowingStateLoss()
    }
}

/** Ad callbacks of the red packet: the paid ad becomes the task's record, then the packet runs the task and closes. */
class AdEventListener(private val fragment: RewardDialogFragment) : ad.cache.AdEventListener {
    override fun onAdShown() {}

    override fun onAdClicked() {}

    override fun onAdFailed(adError: AdError2) {
        fragment.dismissAllowingStateLoss()
    }

    override fun onAdResponse(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        RevenueTracker.currentBid = AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        fragment.initViews()
    }
}

/** Once the packet's content has faded in, the amount rolls from its zero digits to the novice reward. */
class RewardRevealListener(
    private val fragment: RewardDialogFragment,
    private val noviceReward: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val unit = ConfigRepository.getConfig().totalCount
        val text = if (noviceReward % 100 == 0) {
            (noviceReward / unit).toString()
        } else {
            (noviceReward.toFloat() / unit).toString()
        }
        fragment.binding.amountView.setText(text, true)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

/** Preloads the interstitial (slot 1021) that follows the packet's task dialog. */
fun InterstitialLoadCoroutine() = AdSlotManager.instance.prefetchAd(1021)
