package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.DismissListener
import loader.AdSlotManager

/** When the daily reward's prompt closes, the reward home screen shows the 1020 ad in its ad container. */
class PromptDialogListener(
    private val dialog: AnimatedPromptDialog,
    private val activity: RewardHomeActivity
) : DismissListener {
    override fun onDismiss(activity: FragmentActivity) {
        AdSlotManager.instance.loadAd(1020, adFallOutCallback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                adFlyweight.show3(this@PromptDialogListener.activity, this@PromptDialogListener.activity.viewBinding.adContainer, null)
            }

            override fun onAdFailed() {}
        }, coroutineScope = dialog.lifecycleScope)
    }
}
