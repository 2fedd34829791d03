/*
 * Handles ad events for RewardHomeActivity. A failed ad only shows a toast. A successful ad
 * response checks its identifiers, closes the hint sheet, stores the next run time, swaps and
 * disables the icon, stops the reward animation and then opens a prompt dialog.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as Validator
import ad.error.AdError2
import android.text.format.DateUtils
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import app.time.TimeHelper
import app.util.ToastUtil
import app.util.ToastStyle as ToastConfig
import app.util.startOfHour
import com.task.mobile.ui.core.R

class AdViewListener(private val activity: RewardHomeActivity) : AdEventListener {

    override fun onAdShown() {}

    override fun onAdClicked() {}

    override fun onAdFailed(adError: AdError2) {
        ToastUtil.show("", "", ToastConfig.DEFAULT)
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
        Validator.checkArguments(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        activity.dismissHintSheet()
        // The stored time is one day (86,400,000 ms) after the hour start that startOfHour returns
        // for the current time.
        TaskManager.setLastRunTime(
            startOfHour(TimeHelper.instance.currentTimeMillis()) + DateUtils.DAY_IN_MILLIS
        )
        activity.viewBinding.icon.setImageResource(R.drawable.I136q9qIqqq)
        activity.viewBinding.icon.isEnabled = false
        activity.rewardAnimator.end()
        val dialog = AnimatedPromptDialog()
        // The listener is given both the dialog and the activity, so it can act on either once the
        // dialog is dismissed.
        dialog.dismissListener = PromptDialogListener(dialog, activity)
        dialog.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
    }
}
