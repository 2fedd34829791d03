/*
 * Shows a full-screen dialog that cannot be cancelled, with the user's nickname, a message and the
 * current time. It then plays a chained entry animation: the title fades in, the image shrinks and
 * fades in, the icon dips, and after a pause the confirm button fades in and then pulses without
 * end. The animators are locals in setUpViews, linked through end listeners, and private helpers
 * copy each animated value onto the bound views. Confirming dismisses the dialog, then either
 * schedules calendar reminders on an IO coroutine when permission is held, or requests permission
 * and records an analytics event.
 */
package app.wallet

import loader.AdSlotManager as AdLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.calendar.reminder.CalendarReminder
import app.databinding.CashDialogBinding
import app.strings.StringDecoder
import app.time.TimeHelper
import PrideLin.UserRepository
import app.util.ViewUtils
import app.window.WindowUtils
import com.task.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashDialogFragment : BaseBindingDialogFragment<CashDialogBinding>() {

    companion object {
        /**
         * Puts cashNum into the fragment arguments so it survives re-creation; setUpViews reads it
         * back into the cashNum field.
         */
        fun newInstance(cashNum: String?): CashDialogFragment {
            val fragment = CashDialogFragment()
            val args = Bundle()
            args.putString(StringDecoder.decrypt("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }

    var cashNum: String = StringDecoder.decrypt("", "")

    override fun getScreenName() = StringDecoder.decrypt("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CashDialogBinding {
        return CashDialogBinding.inflate(inflater, container, false)
    }

    override fun setUpViews() {
        AdLoader.instance.prefetchAd(2000)
        // Falls back to the decoded default when there are no arguments or the key is absent, so
        // cashNum is never null.
        cashNum = arguments?.getString(StringDecoder.decrypt("", "")) ?: StringDecoder.decrypt("", "")

        // Both outside touches and back presses are blocked, leaving the confirm button as the way
        // to close the dialog.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // If getUserInfo returns null, the nickname text is set to null, which a TextView shows as
        // empty.
        binding.nickname.text = UserRepository.getUserInfo()?.nickname

        binding.message.text = getString(R.string.cash_dialog_message)

        binding.timeText.text = TimeHelper.formatNow()

        // Pulses from 1 to 0.9 and back, 350 ms each way, repeating forever once alphaAnimator
        // ends.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation -> updateButtonScale(animation) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // A short 60 ms fade from half to full opacity; its end starts the endless scale pulse.
        val alphaAnimator = ValueAnimator.ofFloat(0.5f, 1.0f).apply {
            addUpdateListener { animation -> updateButtonAlpha(animation) }
            duration = 60
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // With three keyframes and a linear interpolator, the icon reaches 0.8 at 120 ms and
        // returns to 1 at 240 ms.
        val iconScaleAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            addUpdateListener { animation -> updateIconScale(animation) }
            interpolator = LinearInterpolator()
            duration = 240
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // lifecycleScope is cancelled when the fragment is destroyed, so a dismissal
                    // during the 300 ms delay skips the button reveal and leaves the binding
                    // untouched.
                    lifecycleScope.launch {
                    delay(300)
                    ViewUtils.setVisible(binding.confirmButton)
                    alphaAnimator.start() }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Starts the image at three times its size and shrinks it to normal; it runs alongside
        // imageAlphaAnimator for the same 240 ms, so both end together.
        val imageScaleAnimator = ValueAnimator.ofFloat(3f, 1f).apply {
            addUpdateListener { animation -> updateImageScale(animation) }
            interpolator = LinearInterpolator()
            duration = 240
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    iconScaleAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val imageAlphaAnimator = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { animation -> updateImageAlpha(animation) }
            interpolator = LinearInterpolator()
            duration = 240
        }

        // Entry chain: title fades in, then the image, the icon and finally the button follow.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation -> updateTitleAlpha(animation) }
            interpolator = LinearInterpolator()
            // Worked timing: 210 ms title + 240 ms image + 240 ms icon + 300 ms delay + 60 ms
            // button fade gives about 1050 ms before the pulse begins.
            duration = 210
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    imageScaleAnimator.start()
                    imageAlphaAnimator.start()
                    // Both image animators are started before the image is made visible, so it
                    // appears already driven from scale 3 and alpha 0.1.
                    ViewUtils.setVisible(binding.image)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()

        binding.confirmButton.setOnClickListener {
            // Uses dismissAllowingStateLoss so a click after the state is saved does not throw;
            // activity is still read afterwards for the reminder calls.
            dismissAllowingStateLoss()
            val calendarReminder = CalendarReminder
            if (calendarReminder.hasCalendarPermissions(activity)) {
                // GlobalScope on the IO dispatcher keeps scheduling off the main thread and lets
                // it outlive the dismissed dialog.
                GlobalScope.launch(Dispatchers.IO) {
                    calendarReminder.scheduleReminders(activity, true)
                }
            } else {
                calendarReminder.requestCalendarPermissions(activity)
                Analytics.trackEvent(StringDecoder.decrypt("", ""))
            }
        }
    }

    /**
     * Dims the content behind the dialog to 90 percent.
     */
    override val dimAmount: Float get() {
        return 0.9f
    }

    /**
     * Together with height, this makes the dialog window fill the screen.
     */
    override val width: Int get() {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override val height: Int get() {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen awake every time the dialog resumes.
        WindowUtils.setKeepScreenOn(requireActivity(), true)
    }

    /**
     * These helpers cast animatedValue to Float, which holds because every animator here is built
     * with ofFloat.
     */
    private fun updateButtonScale(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.confirmButton.scaleX = scale
        binding.confirmButton.scaleY = scale
    }

    private fun updateButtonAlpha(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        binding.confirmButton.alpha = alpha
    }

    private fun updateIconScale(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.icon.scaleX = scale
        binding.icon.scaleY = scale
    }

    private fun updateImageScale(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.image.scaleX = scale
        binding.image.scaleY = scale
    }

    private fun updateImageAlpha(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        binding.image.alpha = alpha
    }

    private fun updateTitleAlpha(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        binding.title.alpha = alpha
    }
}
