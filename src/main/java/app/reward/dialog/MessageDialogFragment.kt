/*
 * A confirmation dialog that shows a message chosen by the caller and reports the user's choice
 * through two callbacks. The message is read only once, in setUpViews, so it must be assigned
 * before that runs, and later changes never reach the text.
 */
package app.reward.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.annotations.NonNull
import app.annotations.Nullable
import app.base.BaseBindingDialogFragment
import app.reward.databinding.MessageDialogBinding
import app.strings.Strings

internal class MessageDialogFragment : BaseBindingDialogFragment<MessageDialogBinding>() {

    @NonNull
    var onConfirm: () -> Unit = {}

    @NonNull
    var onCancel: () -> Unit = {}

    @NonNull
    var message: String = ""

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Confirm dismisses before running its callback, while cancel runs its callback before
        // dismissing, so the two paths see the dialog in different states.
        dismiss()
        onConfirm()
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onCancel()
        dismiss()
    }

    @NonNull
    override fun inflateBinding(
        @NonNull inflater: LayoutInflater,
        @Nullable container: ViewGroup?
    ): MessageDialogBinding {
        return MessageDialogBinding.inflate(inflater, container, false)
    }

    @NonNull
    override fun getScreenName(): String = Strings.decode("", "")

    override fun setUpViews() {
        binding.messageText.text = message
        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
    }
}
