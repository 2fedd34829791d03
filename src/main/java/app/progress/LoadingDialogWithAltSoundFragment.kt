/*
 * Plays a raw sound resource when its views are set up, then animates a progress bar from a
 * main-looper Handler while the fragment is resumed. onResume queues the first tick, each tick
 * queues the next, and onPause removes the queued tick to stop the loop. The dialog opens
 * non-dismissible unless built with cancelable = true, and becomes dismissible once the bar wraps
 * from 100 to 0.
 */
package app.progress

import app.databinding.AltLoadingSoundBinding
import sound.SoundManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import com.task.mobile.ui.core.R

class LoadingDialogWithAltSoundFragment(
    @JvmField val cancelable: Boolean = false,
) : BaseBindingDialogFragment<AltLoadingSoundBinding>() {
    val progressHandler by lazy { ProgressHandler() }

    override val height get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val dimAmount get() = 0.9f
    override fun getScreenName() = Strings.decrypt("", "")
    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        isCancelable = cancelable
        // The sound plays each time setUpViews runs, not on every resume.
        SoundManager.play(R.raw.AAyyyyy8509)
    }

    override val isAnalyticsEnabled: Boolean get() = false
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AltLoadingSoundBinding.inflate(
            requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater,
            container,
            false,
        )

    override fun onPause() {
        super.onPause()
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        progressHandler.sendEmptyMessage(1)
    }

    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        // Drop a previously added instance before showing again.
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (_: Exception) {
        }
    }

    // Advances the bar every 30 ms; once it is full, it restarts and the dialog becomes dismissible.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                setCancelOnTouchOutside(true)
                isCancelable = true
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
