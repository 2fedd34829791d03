/*
 * Shows a loaded ad in the reward dialog fragment's container, hosted by the prompt dialog's
 * activity, with no event listener. A failed load does nothing.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener

// Колбэк для показа загруженной рекламы в контейнере
class PromptAdShowCallback(
    private val dialog: AnimatedPromptDialog,
    private val fragment: RewardDialogFragment2
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // The host comes from the prompt dialog, so requireActivity throws if that dialog is no
        // longer attached.
        adFlyweight.show3(dialog.requireActivity(), fragment.binding.container, null)
    }
    override fun onAdFailed() {
    }
}
