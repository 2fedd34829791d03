/*
 * Shows a full-screen, undimmed dialog that plays a sound during view setup and moves its progress
 * bar from a main-looper Handler. onResume starts the message loop and onPause removes pending
 * messages, so the bar advances only while the dialog is resumed. By default the dialog starts
 * non-cancelable. It becomes cancelable, including by outside touch, the first time the bar is
 * found full.
 */
package app.progress

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.ProgressDialogBinding
import sound.SoundManager
import app.strings.Strings as Decoder

class ProgressDialog2(val cancelable: Boolean = false) :
    BaseBindingDialogFragment<ProgressDialogBinding>() {
    override fun getScreenName(): String = Decoder.decrypt("", "")

    override val dimAmount: Float get() = 0f

    override val height: Int get() = MATCH_PARENT

    override val width: Int get() = MATCH_PARENT

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
        SoundManager.instance.play(R.raw.Aoo8815oooA)
    }

    override val isAnalyticsEnabled: Boolean get() = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(
            requireContext().getSystemService(Decoder.decrypt("", "")) as LayoutInflater,
            container,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        // Each handled message schedules the next one, so removing message 1 here stops the loop
        // while the dialog is paused.
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // The bar is not reset here, so the loop continues from the bar's current value.
        progressHandler.sendEmptyMessage(1)
    }

    // Removes any earlier transaction holding this dialog before showing it again.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    /**
     * The handler is created lazily, on first use, which is the first onResume.
     */
    val progressHandler: ProgressHandler by lazy {
        ProgressHandler()
    }

    // Advances the bar one step every 30 ms; once full it restarts and the dialog becomes dismissable.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // For example, starting from 0 the bar needs 100 steps, roughly 3 seconds at 30 ms
            // each, to reach 100. The next message then resets it to 0.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                // Once enabled, cancelling stays allowed for every later cycle, because nothing
                // restores the constructor value.
                setCancelOnTouchOutside(true)
                setCancelable(true)
            }
            // The next message is scheduled in both branches, so the loop runs until onPause
            // removes it.
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
