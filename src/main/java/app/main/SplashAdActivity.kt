/*
 * Shows a splash screen that holds an ad and then opens the home screen. onCreate sets up the
 * layout and a countdown controller, then waits on the view model's launch state before starting
 * two coroutines. One collects the loading flag, showing loadedAd in the extra container on true
 * and navigating on false; the other shows the fallback ad each time the lifecycle reaches the
 * chosen state. The ad listeners feed the same path, since a response or a show failure calls
 * startDelayedNavigation. restartTask then builds a task stack from the launch link and sends it
 * as a pending intent.
 */
package app.main

import ad.cache.AdCloseable
import ad.cache.ArgumentChecker as FetchHistory
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.MutableStateFlow as MutableState
import kotlinx.coroutines.flow.MutableStateFlow as mutableStateOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.EventTracker
import app.reward.dialog.HintDialog
import app.strings.Strings
import app.util.hideViewIfActive
import app.channel.ChannelManager.getChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.ActivityTracker
import app.base.ConfigRepository as ConfigStore
import app.fuel.AdPlatform
import app.fuel.ApiResponse
import app.launch.LaunchHelper
import app.launch.LaunchState
import app.launch.SplashViewModel
import app.shortcuts.ShortcutHelper
import app.strings.Strings.Decryptor
import app.ui.binding2.SplashBinding as SplashAdLayoutBinding
import app.util.ViewUtils
import envcheck.AdFeatures
import kotlinx.coroutines.flow.first
import logging.Logger as LogFactory
import neo.android.ctscroge.tjb.main.MainActivity
import runtime.AppRuntime

/**
 * Splash screen that displays a loading ad.
 */
open class SplashAdActivity : AppCompatActivity() {

    /**
     * Inflated on first access; onCreate touches it first through setContentView, so the views
     * exist before any listener reads them.
     */
    val viewBinding: SplashAdLayoutBinding
            by lazy { SplashAdLayoutBinding.inflate(layoutInflater) }

    /**
     * Set by AdRequestListener on load; shown when the loading flag is true, and closed five
     * seconds after a click if it is AdCloseable.
     */
    var loadedAd: FlyweightAd? = null
    var forceAd: Boolean = false
    /**
     * A StateFlow only emits on change, so setting true again while it is already true does not
     * re-run the show in observeVisibility.
     */
    var isLoading2: MutableState<Boolean> = mutableStateOf(value = false)
    /**
     * Assigned in onCreate before the lifecycle coroutine calls start(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countDownTimerAdControl: AdController

    /**
     * Calls getScreenName on every access, so a subclass override changes every event name built
     * from it.
     */
    val screenName2: String get() = getScreenName()

    open fun getScreenName(): String = Strings.decrypt("", "")

    val viewModel: SplashViewModel by viewModels()

    /** The link the splash was opened with (a shortcut target), passed on to the home screen. */
    val intentUrl: String? by lazy { intent.getStringExtra(Decryptor.decrypt("", "")) }

    /** The loading state the extra ad container follows (observeVisibility). */
    val loadingState get() = isLoading2

    private var navigating = false

    fun setNavigating(navigating: Boolean) {
        this.navigating = navigating
    }

    /** The ad settings of the remote config: enabled only when the server config says so. */
    class AdSettings(val enabled: Boolean)

    /**
     * Builds a new AdSettings on each call; a missing cached config or a null enabled both give
     * false, because only an exact true passes the comparison.
     */
    fun getAdSettings(): AdSettings = AdSettings(ConfigStore.getCachedConfig()?.enabled == true)

    /** The entry's own ads, started with the screen. */
    open fun startProcessLifecycleAds() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        val fallbackAdModel = AdModel.getFallbackAdModel(value = this)
        // Starts transparent; observeLifecycle fades it to full opacity over 400 ms.
        this.viewBinding.adContainer.alpha = 0f
        // Set before any collector runs, so observeVisibility first sees true unless a load
        // callback has changed it by then.
        this.isLoading2.value=true
        countDownTimerAdControl = AdController(viewBinding.loadingView)
        startProcessLifecycleAds()
        // The inner launch is needed because observeVisibility collects forever and would
        // otherwise block observeLifecycle from ever starting.
        lifecycleScope.launch {
            awaitLaunchAllowed()
            lifecycleScope.launch { observeVisibility() }
            observeLifecycle(fallbackAdModel)
        }
    }

    /**
     * Waits until the launch is allowed: while the privacy agreement is withdrawn it shows the agreement dialog
     * ([ApiResponse]); a disagree there shows the follow-up dialog ([AdPlatform]); an agree in either records the
     * agreement, a disagree in the follow-up closes the app.
     */
    private suspend fun awaitLaunchAllowed() {
        // first() keeps collecting until the predicate returns true, so a dialog is shown for
        // every Denied or SecondarySelected state seen, and Empty finishes the activity while the
        // wait goes on.
        val state = viewModel.stateFlow.first { state ->
            when (state) {
                LaunchState.Denied -> ApiResponse().show(supportFragmentManager, Strings.decrypt("", ""))
                LaunchState.SecondarySelected -> AdPlatform().show(supportFragmentManager, Strings.decrypt("", ""))
                LaunchState.Empty -> finish()
                else -> {}
            }
            // For example, Denied shows a dialog and returns false, so waiting continues; a later
            // PrimarySelected returns true and ends the wait.
            state == LaunchState.Allowed || state == LaunchState.PrimarySelected || state == LaunchState.Loading
        }
        // Only Allowed skips recording; PrimarySelected and Loading both call setLaunchAllowed.
        if (state != LaunchState.Allowed) {
            LaunchHelper.setLaunchAllowed()
        }
    }

    /** Goes on to the home screen; the work outlives this screen, which may be finished on the way. */
    open fun startDelayedNavigation() {
        // Each call launches a separate restartTask, and the false flag, onAdResponse and
        // onAdFailed can all trigger one.
        ProcessLifecycleOwner.get().lifecycleScope.launch { restartTask() }
    }

    /**
     * Observes activity lifecycle and animates/shows ad at appropriate lifecycle states.
     */
    private suspend fun observeLifecycle(adFlyweight: FlyweightAd) {
        // CREATED is used for the matching channel, so the ad shows once the activity is created
        // instead of waiting until it is visible.
        var state: Lifecycle.State = Lifecycle.State.STARTED
        if (getChannel() == Strings.decrypt("", "")) {
            state = Lifecycle.State.CREATED
        }
        // The block re-runs each time the lifecycle re-enters the state, so fade, countdown and
        // show repeat after returning from the background; the call suspends until the activity is
        // destroyed.
        lifecycle.repeatOnLifecycle(state) {
            ViewCompat.animate(viewBinding.adContainer)
                .alpha(1.0f)
                .setDuration(400L)
                .start()
            countDownTimerAdControl.start()
            val adContainer = viewBinding.adContainer
            adFlyweight.show3(this@SplashAdActivity, adContainer, AdEventListener(this@SplashAdActivity))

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
            // Both load callbacks log and then call onFinished; a load sets the flag true, while a
            // failure sets it false, which makes observeVisibility navigate.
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
            // The close runs on lifecycleScope, so it is cancelled if the activity is destroyed
            // within the five seconds.
            if (host.loadedAd is AdCloseable) {
                host.lifecycleScope.launch {
                    delay(timeMillis = 5000L)
                    // loadedAd is read again after the delay, so whichever ad it holds at that
                    // point is the one closed.
                    val closeable = activity.loadedAd as AdCloseable?
                    closeable?.close()
                }
            }
        }

        override fun onAdFailed(adError: AdError) {
            // A failed show still moves on to the home screen.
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
            // Only uuid, adId and requestId are passed on; every other slot gets an empty string.
            FetchHistory.checkArguments(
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
            // Once a response arrives, the loading view is hidden and navigation starts.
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
            // Each invoke returns a new dialog instance.
            return HintDialog.newInstance(
                hintContent = Strings.decrypt("", ""),
                hintKey = Strings.decrypt("", ""),)
        }
    }

    // navigation half (from SplashAdActivity.2.kt)
    private suspend fun observeVisibility() {
        // Collecting a StateFlow never completes, so this runs until lifecycleScope is cancelled.
        loadingState.collect { vis ->
            LogFactory.tag(Decryptor.decrypt("", "")).log(Decryptor.decrypt("", "") + vis)
            when (vis) {
                true -> {
                    ViewUtils.setVisible(viewBinding.flExtraLaunchAd)
                    // With no ad loaded yet, loadedAd is null and nothing is shown, though the
                    // container has already been made visible.
                    loadedAd?.show3(this, viewBinding.flExtraLaunchAd, AdEventListener(this@SplashAdActivity))
                }

                false -> {
                    startDelayedNavigation()
                }

                else -> {

                }
            }
        }
    }

    private suspend fun restartTask() {
        AppRuntime.getInstance().initialize()

        if (!AdFeatures.isReady()) {
            // Waits a fixed 300 ms once and then goes on without checking readiness again.
            delay(300L)
        }

        TaskStackBuilder.create(this).apply {
            // MainActivity is put below the target only when no other activity is open
            if (ActivityTracker.getLazyInstance().countedActivities <= 1 || intentUrl == Decryptor.decrypt("", "")) {
                addNextIntent(Intent(this@SplashAdActivity, MainActivity::class.java).apply {
                    if (intentUrl == Decryptor.decrypt("", "")) {
                        // For a matching link, MainActivity starts a new task and clears the
                        // existing one.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }.apply {
                    // The link is passed on to MainActivity even when it is null.
                    putExtra(Decryptor.decrypt("", ""), intentUrl)
                })
            }
            val pairNavigation: Pair<String, String>? =
                intentUrl?.takeIf {
                    // Only a link carrying the prefix, and not equal to the excluded value, yields
                    // a pair of the link with that prefix stripped and a fixed second part.
                    it.startsWith(Decryptor.decrypt("", "")) && it != Decryptor.decrypt("", "")
                }?.let {
                    it.removePrefix(Decryptor.decrypt("", "")) to Decryptor.decrypt("", "")
                }
            pairNavigation?.let { ShortcutHelper.createIntent(this@SplashAdActivity, it.first, it.second) }
                ?.let { addNextIntent(it) }

            // If neither MainActivity nor a shortcut intent was added, nothing is sent, but the
            // splash still finishes.
            if (intents.isNotEmpty()) {
                try {
                    // Request code 0; from Android 12 (S) on, FLAG_IMMUTABLE supplies the required
                    // mutability flag, and older versions use FLAG_ONE_SHOT.
                    getPendingIntent(
                        0,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_ONE_SHOT
                        }
                    ).send()
                } catch (e: PendingIntent.CanceledException) {
                    // A cancelled pending intent is only logged, and the method still reaches
                    // finish.
                    e.printStackTrace()
                }
            }
        }
        finish()
    }
}
