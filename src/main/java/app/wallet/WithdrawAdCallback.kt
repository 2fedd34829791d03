/*
 * Starts the withdraw ad. A loaded ad is shown in the activity's ad container with a
 * WithdrawAdListener. A failed load closes the default dialog and shows a toast.
 */
package app.wallet

import ad.cache.FlyweightAd as FlyweightAd2
import ad.loader.AdLoadListener
import app.util.ToastUtil
import app.util.ToastStyle as ToastConfig

class WithdrawAdCallback(private val activity: RewardHomeActivity) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        adFlyweight.show3(activity, activity.viewBinding.adContainer, WithdrawAdListener(activity))
    }

    override fun onAdFailed() {
        activity.dismissDefaultDialog()
        ToastUtil.show("", "", ToastConfig.DEFAULT)
    }
}
