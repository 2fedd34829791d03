/*
 * A dialog fragment built from DialogSelectionBinding, with a close button that dismisses it and a
 * confirm button that notifies the inherited affirmListener. Its screen name comes from
 * Strings.decrypt.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.DialogSelectionBinding
import app.strings.Strings

class SelectionDialog :
    BaseBindingDialogFragment<DialogSelectionBinding>() {

    override fun getScreenName(): String = Strings.decrypt("", "");

    override fun setUpViews() {
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws once
        // the host's state has been saved.
        binding.closeButton.setOnClickListener { v: View? -> dismissAllowingStateLoss() }
        // Confirming reports an empty string to the listener
        binding.confirmButton.setOnClickListener { v: View? ->
            if (affirmListener != null) affirmListener!!.accept(
                "",
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSelectionBinding {
        return DialogSelectionBinding.inflate(inflater, container, false)
    }
}
