/*
 * Shows a dialog with a reward amount, then closes itself. newInstance stores the amount in the
 * fragment arguments, setUpViews reads it back into the text view, and a lifecycle-bound coroutine
 * dismisses the dialog after a fixed delay.
 */
package com.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.strings.Strings as StringCipher
import com.task.mobile.ui.core.R as CoreR
import databinding.NoviceRewardDialogBinding as RewardDialogBinding
import kotlinx.coroutines.delay

class RewardDialog :
    BaseBindingDialogFragment<RewardDialogBinding>() {

    override fun getScreenName(): String = StringCipher.decode("", "")

    override val dimAmount: Float get() = 0f

    /**
     * getDimension returns pixels as a float, and toInt drops any fraction.
     */
    override val width: Int get() = resources.getDimension(CoreR.dimen.reward_dialog_width).toInt()

    override val height: Int get() = resources.getDimension(CoreR.dimen.reward_dialog_height).toInt()

    override fun setUpViews() {
        // A missing key gives 0; if arguments is null, reward is null and the text shows "null".
        val reward = arguments?.getInt(StringCipher.decode("", ""), 0)
        binding.rewardText.text = reward.toString()
        // Close automatically after a short delay once the dialog is resumed.
        lifecycleScope.launchWhenResumed {
            // The wait is 2500 milliseconds.
            delay(2500)
            // Unlike dismiss, this does not throw if the fragment state was already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardDialogBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(
            reward: Int,
        ): RewardDialog {
            // Passing the value in arguments rather than a field keeps it when the system
            // recreates the fragment.
            return RewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(StringCipher.decode("", ""), reward)
                }
            }
        }
    }
}
