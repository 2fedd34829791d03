/*
 * Supplies a CoinViewModel through ViewModelLazy, whose store, factory and creation extras all
 * come from this activity. It also loads a rewarded ad flow: a loaded ad is shown in the binding's
 * adContainer, an ad response grants the reward for the given CoinState through adManager, and a
 * load or show failure dismisses the default dialog and logs. A small helper starts an animator
 * after a half-second pause.
 */
package app.wallet

import app.search.AnalyticsLogger
import android.animation.ValueAnimator
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.BaseDialogActivity
import base.DismissListener
import ad.error.AdError2 as AdError
import kotlinx.coroutines.delay
import ad.loader.AdLoadListener
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import app.util.ToastUtil
import viewmodel.EventBus
import viewmodel.ServiceLocator

class WithdrawActivity : BaseDialogActivity() {

    /**
     * Resolved on first access, when the producers read the activity's store and factory, so that
     * access belongs after the activity is attached to its application.
     */
    private val viewModel: CoinViewModel by ViewModelLazy(
        CoinViewModel::class,
        StoreProducer(this),
        FactoryProducer(this),
        ExtrasProducer(null, this)
    )

    // Starts the animator after a short pause.
    class DelayedAnimatorStarter(private val animator: ValueAnimator) {
        // Must run in a coroutine; if it is cancelled during the 500 ms delay, the animator never
        // starts.
        suspend fun start() {
            delay(500)
            animator.start()
        }
    }

    class StoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
        override fun invoke() = activity.viewModelStore
    }

    class FactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
        override fun invoke() = activity.defaultViewModelProviderFactory
    }

    class AdDisplayListener(
        private val activity: WithdrawActivity,
        private val coinState: CoinState
    ) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The show callback gets the same activity and coinState, so the reward goes to the
            // state this listener was built with.
            adFlyweight.show(activity, activity.getViewBinding().adContainer, AdShowCallback(activity, coinState))
        }

        override fun onAdFailed() {
            activity.dismissDefaultDialog()
            AnalyticsLogger.log("", "", ToastUtil.instance)
        }

        class AdShowCallback(
            private val activity: WithdrawActivity,
            private val coinState: CoinState
        ) : AdEventListener {

            override fun onAdResponse(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // Runs before the reward is granted, checking uuid, adId and requestId among the
                // arguments.
                ArgumentChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                // The reward comes from the ad response alone; onAdShown and onAdClicked do
                // nothing.
                activity.adManager().grantReward(coinState, activity)
            }

            override fun onAdShown() {}

            override fun onAdClicked() {}

            override fun onAdFailed(adError: AdError) {
                activity.dismissDefaultDialog()
                AnalyticsLogger.log("", "", ToastUtil.instance)
            }
        }
    }

    // Uses the supplied extras when present, otherwise the activity's defaults.
    class ExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : Function0<CreationExtras> {
        /**
         * This activity passes null, so the result is always
         * activity.defaultViewModelCreationExtras.
         */
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
