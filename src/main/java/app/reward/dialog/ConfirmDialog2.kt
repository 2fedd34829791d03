/*
 * Shows a full-screen confirmation dialog with a title, a message and confirm, cancel and close
 * buttons, and runs caller-supplied callbacks before dismissing. Callers build it with
 * newInstance, which sets the title, message and confirm callback, and then call show. setUpViews
 * copies the fields into the binding once, so changes made after the views are set up do not
 * appear on screen.
 */
package app.reward.dialog

import app.base.BaseBindingDialogFragment
import app.reward.dialog.databinding.ConfirmDialogBinding
import app.strings.Strings
import app.util.hide
import app.util.visible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

internal class ConfirmDialog2: BaseBindingDialogFragment<ConfirmDialogBinding>() {
    companion object Factory {
        @JvmField
        val TAG: String = Strings.decode("", "")

        @JvmStatic
        fun newInstance(
            title: String = "",
            message: String = "",
            confirm: () -> Unit = {},
        ): ConfirmDialog2 {
            // Only title, message and onConfirm are set here; onCancel, confirmText and cancelText
            // keep their defaults unless assigned later.
            return ConfirmDialog2().apply {
                this.title = title
                this.message = message
                this.onConfirm = confirm
            }
        }
    }

    var onCancel: () -> Unit = {}
    var onConfirm: () -> Unit = {}
    var title: String = ""
    var message: String = ""
    var confirmText = Strings.decode("", "")
    var cancelText = Strings.decode("", "")

    override fun getScreenName(): String {
        return TAG
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setUpViews() {
        // Both calls turn off cancelling, so only the three buttons close the dialog.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        binding.tvMessage.text = message
        binding.tvTitle.text = title

        // A title that is empty or only whitespace, such as "  ", hides the title view.
        if (title.isBlank()) {
            binding.tvTitle.hide()
        } else {
            binding.tvTitle.visible()
        }

        binding.btnCancel.text = cancelText
        binding.btnConfirm.text = confirmText

        binding.btnClose.setOnClickListener(this::onCloseClick)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
        binding.btnCancel.setOnClickListener(this::onCancelClick)
    }

    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Close dismisses without calling onConfirm or onCancel.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss, while the dialog is still showing.
        onConfirm.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onCancel.invoke()
        dismiss()
    }

}
