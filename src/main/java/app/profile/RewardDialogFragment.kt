/*
 * Shows a reward dialog. setUpViews stops taps outside from cancelling it and makes the close
 * button dismiss it, while inflateBinding supplies the reward layout's binding.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import databinding.FragmentRewardBinding

class RewardDialogFragment : BaseBindingDialogFragment<FragmentRewardBinding>() {

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentRewardBinding {
        // Passing false keeps the inflater from attaching the view to the parent here.
        return FragmentRewardBinding.inflate(inflater, viewGroup, false)
    }
}
