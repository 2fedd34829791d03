package reward

import app.base.BaseBindingDialogFragment
import app.reward.dialog.RewardListener
import androidx.viewbinding.ViewBinding

/** The reward-dialog base (rewardListener, setOnRewardListener): app/reward/dialog/RewardDialogFragment.2.kt. */
typealias RewardBaseDialog<VB> = app.reward.dialog.RewardDialogFragment<VB>

/** createCoinTask returns its coin popup as the plain dialog base; the popups are reward dialogs. */
fun <VB : ViewBinding> BaseBindingDialogFragment<VB>.setOnRewardListener(listener: RewardListener?) {
    (this as? app.reward.dialog.RewardDialogFragment<*>)?.setOnRewardListener(listener)
}
