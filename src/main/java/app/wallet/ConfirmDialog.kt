/*
 * Shows a bottom-anchored dialog whose two anchors forward clicks to a stored listener, after
 * logging an analytics event that begins with the screen name. setUpViews wires the anchors to
 * onCancelClick and onConfirmClick. Those handlers read empowerListener only at click time, so a
 * listener set after the views exist still receives the clicks.
 */
package app.wallet

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseViewModel
import app.databinding.ConfirmDialogBinding
import app.strings.Strings

/**
 * Bottom dialog with a confirm and a cancel button; clicks are tracked and
 * passed on to the [OnClickEmpowerListener].
 */
class ConfirmDialog : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    /**
     * Nullable; with no listener set, clicks are only tracked and otherwise ignored.
     */
    private var empowerListener: OnClickEmpowerListener? = null

    val viewModel: BaseViewModel by viewModels()

    /**
     * Replaces any earlier listener, so only the last one set receives clicks.
     */
    fun setEmpowerListener(onclickEmpowerListener: OnClickEmpowerListener) {
        empowerListener = onclickEmpowerListener
    }

    /** [setEmpowerListener] in the lambda form the wallet screens use: [confirmAction] on confirm; cancel closes the dialog. */
    fun setEmpowerListener(confirmAction: () -> Unit) {
        setEmpowerListener(object : OnClickEmpowerListener {
            override fun onConfirm() {
                // Confirm does not dismiss the dialog here; closing after confirm is left to
                // confirmAction.
                confirmAction()
            }

            override fun cancel() {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun onCancelClick(view: View?) {
        Analytics.trackEvent(getScreenName() + Strings.decrypt("", ""))
        empowerListener?.cancel()
    }

    private fun onConfirmClick(view: View?) {
        Analytics.trackEvent(getScreenName() + Strings.decrypt("", ""))
        empowerListener?.onConfirm()
    }

    override val gravity: Int get() {
        return Gravity.BOTTOM
    }

    override fun getScreenName(): String {
        return Strings.decrypt("", "")
    }

    override fun setUpViews() {
        binding.anchorCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
        binding.anchorConfirm.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ConfirmDialogBinding.inflate(inflater, container, false)

    /**
     * Implementers must supply onConfirm, while cancel defaults to doing nothing, so such a
     * listener leaves the dialog open on cancel.
     */
    interface OnClickEmpowerListener {
        fun onConfirm()
        // CoinRewardDialogFragment's prompts hear only the confirm
        fun cancel() {}
    }
}
