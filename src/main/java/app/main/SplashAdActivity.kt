package app.main

import ad.cache.AdCloseable
import ad.cache.FetchHistory
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.EventTracker
import app.reward.dialog.HintDialog
import app.strings.Strings
import app.util.hideViewIfActive
import com.task.mobile.ui.core.getChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash screen that displays a loading ad.
 */
class SplashAdActivity : AppCompatActivity() {

    val viewBinding: SplashAdLayoutBinding
            by lazy { SplashAdLayoutBinding.inflate(layoutInflater) }

    var loadedAd: Any? = null
    var forceAd: Boolean = false
    var isLoading2: MutableState<Boolean> = mutableStateOf(value = false)
    lateinit var countDownTimerAdControl: AdController

    var screenName2 = Strings.decrypt("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        val fallbackAdModel = AdModel.getFallbackAdModel(value = this)
        this.viewBinding.adContainer.alpha = 0f
        this.isLoading2.value=true
        lifecycleScope.launch {
            observeLifecycle(fallbackAdModel)
        }
    }

    fun startDelayedNavigation() {
        finish()
    }

    /**
     * Observes activity lifecycle and animates/shows ad at appropriate lifecycle states.
     */
    private suspend fun observeLifecycle(adFlyweight: FlyweightAd) {
        var state: Lifecycle.State = Lifecycle.State.STARTED
        if (getChannel() == Strings.decrypt("", "")) {
            state = Lifecycle.State.CREATED
        }
        lifecycle.repeatOnLifecycle(state) {
            ViewCompat.animate(viewBinding.adContainer)
                .alpha(1.0f)
                .setDuration(400L)
                .start()
            countDownTimerAdControl.start()
            val adContainer = viewBinding.adContainer
            adFlyweight.show3(activity = this@SplashAdActivity, viewGroup = adContainer, owner = this@SplashAdActivity)

        }
    }

    /**
     * Listener for ad loading completion.
     */
    private class AdRequestListener(
        private val activity: SplashAdActivity,
        private val onFinished: () -> Unit
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            EventTracker.trackLoad(eventName = activity.screenName2 + Strings.decrypt("", ""))
            activity.loadedAd = adFlyweight
            activity.isLoading2.value=true
            onFinished()
        }

        override fun onAdFailed() {
            EventTracker.trackLoad(eventName = activity.screenName2 + Strings.decrypt("", ""))
            activity.isLoading2.value=false
            onFinished()
        }
    }

    /**
     * Listener for ad show/click/failure/response events.
     */
    private class AdEventListener(private val activity: SplashAdActivity) : ad.cache.AdEventListener {
        override fun onAdShown() {
            EventTracker.trackShow(eventName = activity.screenName2 + Strings.decrypt("", ""))
            activity.forceAd = true
        }

        override fun onAdClicked() {
            hideViewIfActive(view = activity.viewBinding.adContainer)
            EventTracker.trackClick(activity.screenName2 + Strings.decrypt("", ""))
            val host = activity
            if (host.loadedAd is AdCloseable) {
                host.lifecycleScope.launch {
                    delay(timeMillis = 5000L)
                    val it = activity.loadedAd as AdCloseable?
                    if (it != null) {
                        val closeable = it
                        closeable.close()
                    }
                }
            }
        }

        override fun onAdFailed(adError: AdError) {
            activity.startDelayedNavigation()
        }

        override fun onAdResponse(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            FetchHistory.safeConvertId(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId,
            )
            hideViewIfActive(view = activity.viewBinding.loadingView)
            EventTracker.trackResponse(eventName = activity.screenName2 + Strings.decrypt("", ""))
            activity.startDelayedNavigation()
        }
    }

    /**
     * Factory for creating a HintDialog instance.
     */
    object HintDialogFactory : () -> HintDialog {
        override fun invoke(): HintDialog {
            return HintDialog.newInstance(
                icons = Strings.decrypt("", ""),
                amount = Strings.decrypt("", ""),)
        }
    }
}
