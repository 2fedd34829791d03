package app.reward.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class RewardDialogFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    var rewardListener: RewardListener? = null
    fun setOnRewardListener(rewardListener: RewardListener?) {
        this.rewardListener = rewardListener
    }
}
