/*
 * Loads, shows and tracks an ad for one screen. syncAndUpload starts a task and records elapsed
 * time. loadAfterDelay waits five seconds, then asks the slot manager for an ad if the consent
 * check returns false, and shows it in binding.adLayout on the current activity. AdEventListener
 * runs an eight-second countdown when its ad is shown and calls showAdDialog after the countdown
 * or on an ad response. Analytics labels are screenName joined with a decrypted suffix.
 */
package MibeZo

import app.analytics.Analytics
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import ad.cache.AdEventListener as AdListener
import ad.cache.ArgumentChecker as AdTracker
import ad.cache.FlyweightAd
import ad.error.AdError2
import kotlinx.coroutines.delay
import ad.loader.AdLoadListener
import loader.AdSlotManager as AppServices
import manager.AdManager
import app.search.AdConsentChecker
import app.strings.Strings
import ZenvoTro.TaskController
import ZenvoTro.TaskManager
import time.AppContainer
import app.util.CountdownTimer
import app.util.ViewUtils

class AdLoadingDialog {
    /**
     * Starts TaskManager.lazyInstance with both flags false and a null last argument, then records
     * the elapsed time read after that call returns.
     */
    private fun syncAndUpload() {
        TaskController.TaskControllerDefaults.start(
            TaskManager.lazyInstance,
            false,
            false,
            null
        )
        AdManager.recordTime(
            AppContainer.TimeHelper.elapsedMillis()
        )
    }

    private suspend fun loadAfterDelay() {
        // delay suspends without blocking a thread; if the calling coroutine is cancelled during
        // these five seconds, no consent check or ad request happens.
        delay(5000)
        // The request runs only when isConsentGiven returns false; otherwise the function ends
        // after the wait.
        if (!AdConsentChecker.isConsentGiven()) {
            Analytics.trackAdFailure(this.screenName + Strings.decrypt("", ""))
            AppServices.instanceLazy.loadAd(
                1024,
                0,
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(ad: FlyweightAd) {
                        Analytics.trackAdLoad(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                        // With no current activity the loaded ad is never shown, so only the load
                        // event is tracked.
                        val activity = ActivityTracker.getInstance().currentActivity
                        if (activity != null) {
                            val adContainer: androidx.constraintlayout.widget.ConstraintLayout = this@AdLoadingDialog.binding.adLayout
                            ad.show(
                                activity,
                                adContainer,
                                object : AdListener {
                                    override fun onAdShown() {
                                        Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                                    }

                                    override fun onAdClicked() {
                                        Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                                    }

                                    // Show failures are ignored and send no analytics.
                                    override fun onAdFailed(err: AdError2) {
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
                                        // Only uuid, adId and requestId are passed on; slotId,
                                        // platformId, price and adActivityTime are unused here.
                                        AdTracker.track("", "", uuid, "", "", adId, "", "", requestId)
                                        Analytics.trackAdResponse(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                                    }
                                }
                            )
                        }
                    }

                    // A failed load ends the flow silently with no retry.
                    override fun onAdFailed() {
                    }
                },
                this.lifecycleScope
            )
        }
    }

    /**
     * Declared inner so its callbacks can reach the outer instance's binding, lifecycleScope,
     * flags and showAdDialog.
     */
    inner class AdEventListener : AdListener {
        override fun onAdShown() {
            Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
            // Eight-second countdown on the label; once it ends the dialog is shown unless already opened
            CountdownTimer.start(
                seconds = 8,
                scope  = this@AdLoadingDialog.lifecycleScope,
                onTick = { remaining: Int ->
                    if (remaining == 0) {
                        // At zero the label is hidden instead of showing a final value.
                        ViewUtils.hide(this@AdLoadingDialog.binding.tvCountdown)
                    } else {
                        val tv: android.widget.TextView = this@AdLoadingDialog.binding.tvCountdown
                        // For example, remaining 5 shows "5" followed by the decrypted suffix.
                        tv.text = remaining.toString() + Strings.decrypt("", "")
                    }
                },
                onFinish = {
                    val shown = this@AdLoadingDialog.dialogOpened
                    if (!shown) {
                        this@AdLoadingDialog.showAdDialog()
                    }
                }
            )
        }

        override fun onAdClicked() {
            Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
        }

        override fun onAdFailed(err: AdError2) {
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
            AdTracker.track("", "", uuid, "", "", adId, "", "", requestId)
            Analytics.trackAdResponse(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
            // This check reads isDialogShown instead of dialogOpened. A response can therefore
            // open the dialog at once, and the countdown can still call showAdDialog later if
            // dialogOpened is false when it ends.
            val openedBeforeHandler: Boolean = this@AdLoadingDialog.isDialogShown
            if (!openedBeforeHandler) {
                this@AdLoadingDialog.showAdDialog()
            }
        }
    }
}
