package app.reward.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class RewardDialogFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    var rewardListener: RewardListener? = null
    fun setOnRewardListener(rewardListener: RewardListener?) {
        this.rewardListener = rewardListener
    }

    /** The same listener under the name some dialogs read it by. */
    val rewardCallback: RewardListener?
        get() = rewardListener

    /** Shows the host's loading hint while an ad or reward is on its way. */
    fun showLoading(text: String) = showHintDialog(text)

    /** Closes the host's loading hint. */
    fun hideLoading() = requestDismiss()

    /** Shows the host's loading hint once an ad has paid out (the reward request is under way). */
    fun markAction(text: String) = showHintDialog(text)

    /** Puts the host's loading hint up before an ad is requested. */
    fun adsResponserContainer() = requestHostBack()
}
