/*
 * Shows a dialog that plays an animation and pulses a view. When StreakStore.DEFAULT reports a
 * positive remaining count, it also shows a message in which the count and a second fixed phrase
 * are coloured. Three buttons each log a click with EventTracker and dismiss the dialog, and only
 * the confirm button then runs onDismissAction. The pulse animator is started at the end of
 * setUpViews and then passed to cancelWithView.
 */
package dialog

import app.analytics.EventTracker
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import com.task.mobile.ui.core.R
import databinding.VideoCountDialogBinding
import streak.StreakManager as StreakStore
import streak.DEFAULT
import app.util.setInvisible

class VideoCountDialog : BaseBindingDialogFragment<VideoCountDialogBinding>() {

    /**
     * Run only by the confirm button, after dismiss(). It defaults to doing nothing, so callers
     * must assign it before that button is tapped.
     */
    var onDismissAction: () -> Unit = {}

    companion object {
        @JvmStatic
        fun create(): VideoCountDialog {
            return VideoCountDialog()
        }
    }

    override fun getScreenName() = Strings.decrypt("", "")

    override fun setUpViews() {
        val layout = Strings.decrypt("", "")

        binding.animationView.setAnimationFile(layout)
        binding.animationView.setImageFolder(Strings.decrypt("", ""))

        val streakCount = StreakStore.DEFAULT.remainingCount()

        // A count of zero or below skips formatting and leaves the text view hidden through
        // setInvisible.
        if (streakCount > 0) {
            highlightVideoCount(streakCount, requireContext())
        } else {
            binding.countText.setInvisible()
        }

        binding.closeButton.setOnClickListener {
            EventTracker.trackClick(Strings.decrypt("", ""))
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            EventTracker.trackClick(Strings.decrypt("", ""))
            // The dialog is dismissed first, and the callback runs afterwards.
            dismiss()
            onDismissAction()
        }

        binding.laterButton.setOnClickListener {
            EventTracker.trackClick(Strings.decrypt("", ""))
            dismiss()
        }

        startPulseAnimation()
    }

    fun startPulseAnimation() {
        // Each 600 ms cycle scales the view from 1 down to 0.8 and back to 1, restarting from 1
        // without end. For example, about 300 ms into a cycle the view is at 0.8.
        val animator = android.animation.ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 600
            repeatCount = android.animation.ValueAnimator.INFINITE
            repeatMode = android.animation.ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
            }
        }
        animator.start()
        cancelWithView(animator)
    }

    fun highlightVideoCount(videoCnt: Int, context: Context) {
        // The count is passed to the format string as text, so 12 becomes "12". The span positions
        // are then found by searching the finished message.
        val message = String.format(Strings.decrypt("", ""), videoCnt.toString())
        val highlightedString = videoCnt.toString()
        val highlightedString2 = Strings.decrypt("", "")

        // indexOf returns the first match, so if the count's digits also appear earlier in the
        // message, that earlier text is the part that gets coloured.
        val startIndex = message.indexOf(highlightedString)
        val startIndex2 = message.indexOf(highlightedString2)

        val color = ResourcesCompat.getColor(context.resources, R.color.highlight, context.theme)
        val color2 = ResourcesCompat.getColor(context.resources, R.color.highlight, context.theme)


        // Two span objects are needed because setting the same span instance a second time would
        // move it rather than add a second range.
        val span = ForegroundColorSpan(color)
        val span2 = ForegroundColorSpan(color2)

        val spannableString = SpannableString(message)
        // The end index is exclusive. For example, if the count 12 starts at index 5, characters 5
        // and 6 are coloured.
        spannableString.setSpan(span, startIndex, startIndex + highlightedString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(span2, startIndex2, startIndex2 + highlightedString2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding.countText.text = spannableString
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VideoCountDialogBinding {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // not added to it here.
        return VideoCountDialogBinding.inflate(inflater, container, false)
    }
}
