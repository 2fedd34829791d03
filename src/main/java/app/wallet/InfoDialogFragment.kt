/*
 * Shows a dialog inflated from the WithdrawRecord binding, with a close button as its only wired
 * action.
 */
package app.wallet

import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.databinding.WithdrawRecord
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class InfoDialogFragment : BaseBindingDialogFragment<WithdrawRecord>() {

    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawRecord {
        return WithdrawRecord.inflate(inflater, container, false)
    }

    override fun setUpViews() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        // Closes even after the host's state has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

}
