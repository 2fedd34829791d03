/*
 * Shows one ad on a dialog-style screen, then returns result 1012 to the caller. setupViews blocks
 * the back button and sends a report. Only when both the feature check and the consent check
 * return false does it request slot 1012; otherwise it closes at once. After a load, it prefetches
 * slot 1020 and waits until the activity is resumed before placing the ad in adContainer. A load
 * failure, a show failure or the ad response ends the screen through finishWithResult, while shown
 * and click events are only tracked.
 */
package MibeZo

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Validator
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.search.AdConsentChecker
import databinding.AdDisplayBinding
import envcheck.AdFeatures
import kotlinx.coroutines.launch
import report.AdReporter
import app.window.WindowUtils as StatusBars
import app.strings.Strings
import app.analytics.EventTracker as Tracking

/**
 * 广告展示界面
 */
class AdDisplayActivity : BaseDialogActivity() {

    override val viewModel: BaseViewModel by viewModels()
    /**
     * The binding is inflated on first access, and synchronized lazy keeps it to a single instance
     * even if several threads read it.
     */
    override val viewBinding: AdDisplayBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdDisplayBinding.inflate(layoutInflater)
    }

    override val screenName: String
        get() = Strings.decode("", "")

    override fun setupViews() {
        StatusBars.setStatusBar(this, -1, true)
        // The callback is enabled and its handler is empty, so every back press is swallowed and
        // the screen can only close through finishWithResult.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is blocked while this screen is shown
                }
            }
        )
        AdReporter.getReporter().report()
        // If either check returns true, the else branch closes the screen without loading an ad.
        if (!AdFeatures.isSupported() && !AdConsentChecker.isConsentGiven()) {
            Tracking.trackAdRequest(screenName + Strings.decode("", ""))
            AdLoader.instance.loadAd(1012, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Tracking.trackAdLoad(screenName + Strings.decode("", ""))
                    // Slot 1020 is prefetched as soon as slot 1012 loads, before this ad is shown.
                    AdLoader.instance.prefetchAd(1020)
                    lifecycleScope.launch {
                        // withResumed suspends until the activity is at least resumed, so the ad
                        // is not attached while the activity is in the background.
                        lifecycle.withResumed {
                            adFlyweight.showAdInActivity(this@AdDisplayActivity, viewBinding.adContainer, object : AdEventListener {
                                override fun onAdShown() {
                                    Tracking.trackAdShown(screenName + Strings.decode("", ""))
                                }

                                override fun onAdClicked() {
                                    Tracking.trackAdStatus(screenName + Strings.decode("", ""))
                                }

                                override fun onAdFailed(adError: AdError2) {
                                    Tracking.trackAdStatus(screenName + Strings.decode("", ""))
                                    finishWithResult()
                                }

                                override fun onAdResponse(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Of the callback values, only uuid, adId and requestId are
                                    // checked; slotId, platformId, price and adActivityTime are
                                    // not used here.
                                    Validator.checkArguments(
                                        "", "", uuid,
                                        "", "", adId, "",
                                        "", requestId
                                    )
                                    Tracking.trackAdResponse(screenName + Strings.decode("", ""))
                                    finishWithResult()
                                }
                            })
                        }
                    }
                }

                // A load failure still closes the screen, so the caller gets the same result.
                override fun onAdFailed() {
                    Tracking.trackAdLoad(screenName + Strings.decode("", ""))
                    finishWithResult()
                }
            }, coroutineScope = lifecycleScope)
        } else {
            finishWithResult()
        }
    }

    /**
     * 广告加载完成或者不走广告流程时返回
     */
    fun finishWithResult() {
        // Every exit path sets result 1012, so the caller cannot tell from the result alone
        // whether an ad was shown.
        setResult(1012)
        finish()
    }

}
