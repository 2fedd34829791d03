/*
 * Handles an ad load for the reward home screen, and dismisses the hint sheet on both outcomes. A
 * loaded ad is shown in the screen's ad container with an AdViewListener. A failed load shows a
 * DEFAULT-style toast first.
 */
package app.wallet

import ad.cache.FlyweightAd as FlyweightAd2
import ad.loader.AdLoadListener
import app.util.ToastUtil
import app.util.ToastStyle as ToastConfig

class RewardHomeAdCallback(private val activity: RewardHomeActivity) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        activity.dismissHintSheet()
        adFlyweight.show3(
            activity,
            activity.viewBinding.adContainer,
            AdViewListener(activity)
        )
    }

    override fun onAdFailed() {
        ToastUtil.show("", "", ToastConfig.DEFAULT)
        activity.dismissHintSheet()
    }
}
