/*
 * Shows a dialog with no backdrop dimming and a fixed size, fills its message from two ints that
 * newInstance stores in the fragment arguments, and dismisses itself about 2.5 seconds after it is
 * resumed. Keeping the values in the arguments Bundle lets them survive when the fragment manager
 * recreates the dialog.
 */
package com.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.strings.Strings as StringCipher
import com.task.mobile.ui.core.R as CoreR
import databinding.NoviceAwardDialogBinding
import kotlinx.coroutines.delay

class AdRewardDialog :
    BaseBindingDialogFragment<NoviceAwardDialogBinding>() {

    override fun getScreenName(): String = StringCipher.decode("", "")

    override val dimAmount: Float get() = 0f

    /**
     * getDimension returns pixels as a float and toInt truncates, so 280.7 px becomes 280; height
     * below works the same way.
     */
    override val width: Int get() = resources.getDimension(CoreR.dimen.novice_award_dialog_width).toInt()

    override val height: Int get() = resources.getDimension(CoreR.dimen.novice_award_dialog_height).toInt()

    override fun setUpViews() {
        val remainingTimes = arguments?.getInt(StringCipher.decode("", ""), 0)
        val reward = arguments?.getInt(StringCipher.decode("", ""), 0)
        // Both values are Int? because arguments may be null; with no bundle, remainingTimes is
        // null, which does not equal 0, so the else format is used.
        if (remainingTimes == 0) {
            binding.messageText.text = getString(R.string.novice_award_message, reward)
        } else {
            binding.messageText.text = getString(R.string.novice_award_message_with_remaining, remainingTimes, reward)
        }
        // Close automatically after a short delay once the dialog is resumed.
        lifecycleScope.launchWhenResumed {
            delay(2500)
            // dismissAllowingStateLoss does not throw if the host's state was already saved during
            // the 2500 ms wait.
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NoviceAwardDialogBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(
            remainingTimes: Int,
            reward: Int,
        ): AdRewardDialog {
            return AdRewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(StringCipher.decode("", ""), remainingTimes)
                    putInt(StringCipher.decode("", ""), reward)
                }
            }
        }
    }
}
