/*
 * Shows an undimmed, wrap-content dialog with one text line, the hint, which defaults to a string
 * resource loaded through AppContextHolder. setUpViews blocks cancelling by outside touch, applies
 * the constructor's cancelable flag and writes the stored hint into the bound view. setHintText
 * may be called before or after the view exists, because it stores the text first and updates the
 * view only once the dialog is resumed.
 */
package app.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.AdConfig
import app.strings.Strings as Decoder
import app.util.AppContextHolder

class MessageDialog(val cancelable: Boolean = true) :
    BaseBindingDialogFragment<AdConfig>() {
    override fun getScreenName(): String = Decoder.decrypt("", "")
    override val dimAmount: Float get() = 0f
    /**
     * The height comes from a dimension resource, truncated to whole pixels by toInt.
     */
    override val height: Int get() = resources.getDimension(R.dimen.Nyy2y9yyN).toInt()
    override val width: Int get() = WRAP_CONTENT

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
        // This covers a hint set through setHintText before the binding existed.
        binding.messageText.text = hintText
    }

    override val isAnalyticsEnabled: Boolean get() = false

    // An empty text falls back to the default hint; the view is updated once the dialog is resumed.
    fun setHintText(hintText: String) {
        this.hintText = hintText.ifEmpty { defaultHint }
        lifecycleScope.launchWhenResumed {
            binding.messageText.text = this@MessageDialog.hintText
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdConfig {
        return AdConfig.inflate(
            requireContext().getSystemService(Decoder.decrypt("", "")) as LayoutInflater, container, false
        )
    }

    // Removes any earlier transaction holding this dialog before showing it again.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from removing or showing is swallowed, so a failed show leaves the
            // dialog hidden.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    /**
     * This is resolved while the dialog is constructed, so AppContextHolder.context must already
     * be set or the !! throws a NullPointerException.
     */
    private var defaultHint =
        AppContextHolder.context!!
            .getString(R.string.AyyyAy8y122)

    /**
     * setUpViews reads this field, so a hint stored before the view is created still appears.
     */
    private var hintText: String = defaultHint
}
