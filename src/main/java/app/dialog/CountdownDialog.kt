/*
 * Shows a dialog with a highlighted message and a five-minute countdown, and closes itself when
 * either button is tapped or the countdown runs out. setUpViews fills in the message, makes both
 * buttons dismiss the dialog, then starts the timer. Each tick writes the remaining minutes and
 * seconds into timerText, and an observer on the view lifecycle cancels the timer when the view is
 * destroyed.
 */
package app.dialog

import app.databinding.CountdownDialogBinding
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.util.KeywordHighlighter

class CountdownDialog : BaseBindingDialogFragment<CountdownDialogBinding>() {

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun setUpViews() {
        val orgText = Strings.decode("", "")
        val text = Strings.decode("", "")
        binding.messageText.text = KeywordHighlighter.instance.highlightKeyword(
            orgText,
            text,
            Color.parseColor(
                Strings.decode("", "")
            )
        )
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.okButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        startCountdown()
    }

    fun startCountdown() {
        // 5 × 60 × 1000 = 300000 ms in total, with a tick about every 1000 ms.
        val totalTime = 5 * 60 * 1000L
        val interval = 1000L

        val countdownTimer = object : CountDownTimer(totalTime, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 125400 ms becomes 125 s, which
                // gives minutes 2 and seconds 5.
                val secondsUntilFinished = millisUntilFinished / 1000
                val minutes = secondsUntilFinished / 60
                val seconds = secondsUntilFinished % 60
                binding.timerText.text =
                    Strings.decode("", "") + String.format(
                        Strings.decode("", ""), minutes, seconds
                    )
            }

            override fun onFinish() {
                // When the countdown reaches zero, the dialog closes the same way a button tap
                // closes it.
                dismissAllowingStateLoss()
            }
        }

        countdownTimer.start()
        // The observer is tied to the view lifecycle, not the fragment's. This stops the timer
        // from ticking and writing to the views after they are destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) countdownTimer.cancel() })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CountdownDialogBinding {
        return CountdownDialogBinding.inflate(inflater, container, false)
    }
}
