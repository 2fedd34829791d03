/*
 * Splash screen code that either shows a loaded ad or moves on, then rebuilds the task stack
 * toward the main screen and an optional shortcut target. observeVisibility reacts to
 * loadingState: true shows the ad in flExtraLaunchAd, false starts the delayed navigation.
 * restartTask initializes the runtime, builds the stack from intentUrl, sends it as one pending
 * intent and finishes this activity. The small nested classes supply the binding inflater and the
 * view model store, factory and creation extras for this activity.
 */
package app.main

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.base.ActivityTracker
import app.shortcuts.ShortcutHelper
import app.strings.Strings.Decryptor
import app.ui.binding2.SplashBinding
import app.util.ViewUtils
import envcheck.AdFeatures
import kotlinx.coroutines.delay
import logging.Logger as LogFactory
import neo.android.ctscroge.tjb.main.MainActivity
import runtime.AppRuntime

/**
 * 开屏广告
 */
class SplashAdActivity : AppCompatActivity() {
    /**
     * Suspends for as long as loadingState keeps emitting; a null value falls into the empty else
     * branch and is ignored.
     */
    private suspend fun observeVisibility() {
        loadingState.collect { vis ->
            LogFactory.tag(Decryptor.decrypt("", "")).log(Decryptor.decrypt("", "") + vis)
            when (vis) {
                true -> {
                    ViewUtils.setVisible(viewBinding.flExtraLaunchAd)
                    // The container is made visible even when loadedAd is null, in which case no
                    // ad is shown into it.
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

        // Waits 300 ms only when AdFeatures reports it is not ready; otherwise the stack is built
        // at once.
        if (!AdFeatures.isReady()) {
            delay(300L)
        }

        TaskStackBuilder.create(this).apply {
            // MainActivity is put below the target only when no other activity is open
            if (ActivityTracker.getLazyInstance().countedActivities <= 1 || intentUrl == Decryptor.decrypt("", "")) {
                addNextIntent(Intent(this@SplashAdActivity, MainActivity::class.java).apply {
                    // For that fixed value the task is cleared, so MainActivity becomes the root
                    // of a fresh task.
                    if (intentUrl == Decryptor.decrypt("", "")) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }.apply {
                    putExtra(Decryptor.decrypt("", ""), intentUrl)
                })
            }
            // A pair exists only when intentUrl has the given prefix and is not exactly the
            // excluded value; for the prefix followed by "abc" the first item is "abc" and the
            // second a fixed value.
            val pairNavigation: Pair<String, String>? =
                intentUrl?.takeIf {
                    it.startsWith(Decryptor.decrypt("", "")) && it != Decryptor.decrypt("", "")
                }?.let {
                    it.removePrefix(Decryptor.decrypt("", "")) to Decryptor.decrypt("", "")
                }
            pairNavigation?.let { ShortcutHelper.createIntent(this@SplashAdActivity, it.first, it.second) }
                ?.let { addNextIntent(it) }

            // If no intent was added nothing is sent, but the activity still finishes.
            if (intents.isNotEmpty()) {
                try {
                    getPendingIntent(
                        0,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else {
                            // Below Android S the pending intent is one-shot instead of immutable;
                            // the request code is always 0.
                            PendingIntent.FLAG_ONE_SHOT
                        }
                    ).send()
                } catch (e: PendingIntent.CanceledException) {
                    // A cancelled pending intent is only printed, and finish still runs.
                    e.printStackTrace()
                }
            }
        }
        finish()
    }

    private class InflateBindingLambda(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            return SplashBinding.inflate(activity.layoutInflater)
        }
    }

    private class ViewModelFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    private class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    private class CreationExtrasLambda(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The caller's extras are used when a producer is given; otherwise the activity's
            // default creation extras.
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }
}
