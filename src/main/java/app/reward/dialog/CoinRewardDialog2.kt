/*
 * Dialog that inflates its binding without attaching it to the parent, then wires two buttons:
 * close only dismisses, while confirm opens the app settings screen through AppContextHolder and
 * then dismisses.
 */
package app.reward.dialog

import app.databinding.CoinRewardDialogBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.util.AppContextHolder

class CoinRewardDialog2 : BaseBindingDialogFragment<CoinRewardDialogBinding>() {

    override fun getScreenName(): String {
        return Strings.decrypt("", "")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): CoinRewardDialogBinding {
        return CoinRewardDialogBinding.inflate(layoutInflater, parent, false)
    }

    override fun setUpViews() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            AppContextHolder.openAppSettings(requireContext())
            dismiss()
        }
    }
}
