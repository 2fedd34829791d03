/*
 * Shows a message with confirm and dismiss buttons. newInstance stores the message in the
 * arguments, and the caller assigns onConfirmAction afterwards.
 */
package app.reward.dialog

import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.databinding.ConfirmBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class ConfirmDialog : BaseBindingDialogFragment<ConfirmBinding>() {
    override fun getScreenName(): String = Strings.decode("", "")

    /**
     * Defaults to a no-op and is held only in memory, so a dialog the system recreates loses the
     * caller's action.
     */
    var onConfirmAction: () -> Unit = {}

    override fun setUpViews() {
        arguments?.getString(Strings.decode("", ""))?.let { message ->
            binding.messageText.text = message
        }

        binding.dismissButton.setOnClickListener { view ->
            dismiss()
        }

        // Confirming runs the action but does not dismiss the dialog.
        binding.confirmButton.setOnClickListener { view ->
            onConfirmAction.invoke()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ConfirmBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(hint: String? = null) = ConfirmDialog().apply {
            arguments = Bundle().apply {
                putString(Strings.decode("", ""), hint)
            }
        }
    }
}
