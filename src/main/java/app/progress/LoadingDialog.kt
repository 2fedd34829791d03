/*
 * Displays a full-screen dialog, dimmed at 0.9, whose progress bar loops on a Handler tied to the
 * main looper. onResume posts message 1, each tick reposts it 30 ms later, and onPause removes it,
 * so the loop runs only while the dialog is resumed. The constructor flag sets the initial
 * back-press cancelability, and the first completed pass turns on both cancel modes.
 */
package app.progress

import app.base.BaseBindingDialogFragment
import app.binding.LoadingBinding
import app.strings.Strings
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

class LoadingDialog(private val cancelable: Boolean = false) :
    BaseBindingDialogFragment<LoadingBinding>() {
    override fun getScreenName(): String
        = Strings.decrypt("", "")
    override val dimAmount: Float
        get() = 0.9f
    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Outside touches are blocked even when cancelable is true; only back press follows the flag
     * until the bar first fills.
     */
    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
    }

    override val isAnalyticsEnabled: Boolean
        get() = false


    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(
            requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater,
            parent,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops the self-reposting chain so no tick touches the binding while paused.
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        progressHandler.sendEmptyMessage(1)
    }

    val progressHandler by lazy { ProgressHandler() }

    // Advances the bar every 30 ms; once it is full, it restarts and the dialog becomes dismissible.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Starting from 0, 100 ticks of 30 ms reach 100 in about 3 s; the next tick resets the
            // bar and unlocks cancelling.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                this@LoadingDialog.setCancelOnTouchOutside(true)
                this@LoadingDialog.setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this instance first lets it be shown again without an already-added
            // failure; any exception is swallowed, so the dialog just stays hidden.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // ignore
        }
    }

}
