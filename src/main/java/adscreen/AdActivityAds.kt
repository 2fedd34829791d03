package adscreen

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.suspendCancellableCoroutine
import loader.AdSlotManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// The two ads AdActivity.AdLoader waits for: the reward ad (slot 2001) and, after it, the follow-up
// ad (slot 1022), the slots the same click loads in MibeZo.RewardDialog. No fill ends the wait with an error.

suspend fun AdActivity.awaitPrimaryAd(): FlyweightAd = awaitAd(2001)

suspend fun AdActivity.awaitSecondaryAd(): FlyweightAd = awaitAd(1022)

private suspend fun AdActivity.awaitAd(slotId: Int): FlyweightAd = suspendCancellableCoroutine { continuation ->
    AdSlotManager.instance.loadAd(slotId, adFallOutCallback = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            continuation.resume(adFlyweight)
        }

        override fun onAdFailed() {
            continuation.resumeWithException(IllegalStateException(slotId.toString()))
        }
    }, coroutineScope = lifecycleScope)
}
