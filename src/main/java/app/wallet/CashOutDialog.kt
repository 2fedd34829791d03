/*
 * Shows a full-screen, non-cancelable dialog with a cash-out amount taken from its arguments,
 * which newInstance fills and setUpViews reads back. setUpViews also prefetches an ad, plays an
 * overshoot scale-and-fade on the glow view and wires the button. Tapping the button closes the
 * dialog and then either schedules calendar reminders, when permission is held, or requests the
 * permission and records an analytics action.
 */
package app.wallet

import loader.AdSlotManager as AppServices
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.calendar.reminder.CalendarReminder
import app.strings.Strings as StringCipher
import app.window.WindowUtils
import databinding.DialogCashOutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CashOutDialog : BaseBindingDialogFragment<DialogCashOutBinding>() {
    override fun getScreenName(): String
        = StringCipher.decrypt("", "")

    @JvmField
    var amount: String = StringCipher.decrypt("", "")

    companion object {
       // Stores the amount in the arguments Bundle so the value is still there when the system
       // recreates the fragment; a null cashNum is stored as null and replaced by the default in
       // setUpViews.
       fun newInstance(cashNum: String?): CashOutDialog {
            val dialog = CashOutDialog()
            val bundle = Bundle().apply {
                putString(StringCipher.decrypt("", ""), cashNum)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override val dimAmount: Float
        get() = 0.9f
    override val height: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT
    override val width: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun setUpViews() {
        // Preload ad
        AppServices.instance.prefetchAd(2000)

        // 获取参数
        amount = arguments?.getString(StringCipher.decrypt("", "")) ?: StringCipher.decrypt("", "")
        binding.amountText.text = amount
        // Together with isCancelable = false, outside touches and the back key cannot close the
        // dialog, so it closes through the button handler.
        setCancelOnTouchOutside(false)
        isCancelable = false

        // 按钮脉动动画（scale 1.0 -> 0.9）
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.cashOutButton.scaleX = value
                binding.cashOutButton.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // 图标淡入动画（scale 0.3 -> 1.0）
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.glowView.scaleX = value
                binding.glowView.scaleY = value
                binding.glowView.alpha = value
            }
            // Overshoot carries the value past 1.0 before it settles, so the glow briefly grows
            // beyond full size during the 300 ms run.
            interpolator = OvershootInterpolator()
            duration = 300
        }.start()

        // 点击事件
        binding.cashOutButton.setOnClickListener {
            // The state-loss variant lets the click close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
            activity.let {
                // 注册日历提醒
                if (CalendarReminder.hasCalendarPermissions(activity)) {
                    // GlobalScope keeps reminder scheduling running on the IO dispatcher after the
                    // dialog is gone.
                    GlobalScope.launch(Dispatchers.IO) {
                        CalendarReminder.scheduleReminders(activity, remind = true)
                    }
                } else {
                    CalendarReminder.requestCalendarPermissions(activity)
                    EventTracker.trackAction(StringCipher.decrypt("", ""))
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCashOutBinding = DialogCashOutBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        WindowUtils.applyWindowMode(requireActivity(), true)
    }
}
