/*
 * A dialog fragment built on the ResultDialogBinding layout, whose close and cancel buttons each
 * dismiss it. inflateBinding supplies the layout without attaching it to the container, setUpViews
 * wires both buttons, and newInstance returns a fresh dialog with no arguments.
 */
package app.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.strings.StringDecoder
import app.databinding.ResultDialogBinding

class SignInDialog : BaseBindingDialogFragment<ResultDialogBinding>() {

    override fun getScreenName(): String
        = StringDecoder.decrypt("", "")

    companion object {
        @JvmStatic
        fun newInstance() = SignInDialog()
    }

    override fun setUpViews() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResultDialogBinding {
        return ResultDialogBinding.inflate(inflater, container, false)
    }
}
