/*
 * Listens to the sign-in reward ad shown from RewardDialogFragment2. Show and click events are
 * ignored, and a failed show only logs an event. On the ad's response it checks the ids, closes
 * the dialog, sets TaskManager's next run time and reports a WalletPlaceholder event. It then
 * disables the check-in button and shows an AnimatedPromptDialog.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import app.reward.dialog.EventReporter as RewardReporter
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import app.time.TimeHelper
import app.util.ToastUtil
import app.util.startOfHour
import app.util.MILLIS_PER_DAY
import com.task.mobile.ui.core.R
import viewmodel.EventBus
import viewmodel.ServiceLocator

class SignInAdListener(private val fragment: RewardDialogFragment2) : AdEventListener {
    override fun onAdShown(){}
    override fun onAdClicked() = Unit
    override fun onAdFailed(adError: AdError2) {
        AnalyticsLogger.logEvent("", "", ToastUtil.adLoadError)
    }

    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        // Hands the response's uuid, adId and requestId to Tracking.checkArguments before any
        // state changes.
        Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)

        fragment.requestClose()
        // The stored time is startOfHour of TimeHelper's elapsed time, plus MILLIS_PER_DAY.
        TaskManager.setLastRunTime(startOfHour(TimeHelper.instance.elapsedMillis()) + MILLIS_PER_DAY)

        // Passing the placeholder and its class name to the reporter
        val placeholder = WalletPlaceholder()
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        val name = WalletPlaceholder::class.java.name
        RewardReporter.reportEvent("", "", name, eventBus, name, placeholder, 0L)
        // Disabling the action button
        fragment.binding.checkinButton.setImageResource(R.drawable.I136q9qIqqq)
        // A disabled button takes no further clicks, and its image is swapped to the disabled
        // drawable just before.
        fragment.binding.checkinButton.isEnabled = false
        // Animator.end() jumps the bounce to its final values instead of leaving the button
        // mid-bounce.
        fragment.bounceAnimator.end()

        // Showing the prompt dialog; its listener loads the ad
        AnimatedPromptDialog().apply {
            // The dismiss listener is set before show, so it is already in place whenever the
            // dialog closes.
            dismissListener = ActivityResumeCallback(this, fragment)
        }.show(fragment.requireActivity().supportFragmentManager, Strings.decode("", ""))
    }
}
