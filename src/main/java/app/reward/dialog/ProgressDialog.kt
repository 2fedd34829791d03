/*
 * A loading dialog that cannot be cancelled, with helpers that show or dismiss it only when that
 * changes its state.
 */
package app.reward.dialog

import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.databinding.LoadingBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

class ProgressDialog : BaseBindingDialogFragment<LoadingBinding>() {

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setUpViews() {
        isCancelOnTouchOutside = false
        isCancelable = false
    }

    fun dismissIfAdded() {
        if (isAdded) {
            // Allows state loss, so dismissal does not throw after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    fun showIfNotAdded(fm: FragmentManager) {
        // Skips show when the dialog is already added, so one instance is not added twice.
        if (!isAdded) {
            show(fm, Strings.decode("", ""))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }
}
