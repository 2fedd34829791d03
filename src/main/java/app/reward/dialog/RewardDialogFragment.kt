/*
 * Holds the reward dialog's ad listener and two collectors of the withdrawal-item list. The
 * listener hides the close button once an ad responds or fails. One collector sets the target
 * amount, the shortfall text and the bar's maximum from the selected item. The other animates the
 * bar from zero to the wallet cash. Both collectors read the wallet balance when they collect, not
 * from the emitted list.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.Validator
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.animation.DecelerateInterpolator
import ad.error.AdError2
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import app.strings.Strings as Encryptor
import ZenvoTro.TaskManager
import app.util.gone
import app.util.show
import wallet.WalletManager
import app.wallet.WithdrawItem
import widget.ColorSpan

// 广告回调：返回或失败时隐藏对应视图
class RewardListener(val dialog: RewardDialogFragment) : AdEventListener {

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        Validator.validateArguments("", "", uuid, "", "", adId, "", "", requestId)
        // The close button is hidden on a response and on a failure alike. Clicks and shows leave
        // the views unchanged.
        dialog.binding.closeButton.gone()
    }

    override fun onAdFailed(adError: AdError2) {
        dialog.binding.closeButton.gone()
    }

    override fun onAdClicked() { }

    override fun onAdShown() { }
}

// 根据选中的档位更新目标金额、差额提示和进度条上限
class ProgressCollector(val dialog: RewardDialogFragment) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        // Only the first selected item counts. With none selected, the emission changes nothing.
        val item = value.firstOrNull { it.selected }
        if (item != null) {
            val manager = TaskManager
            // Integer division truncates, so amount 250 at rate 100 gives a target of 2. A rate
            // whose integer part is 0 throws ArithmeticException.
            val target = item.amount / manager.config().rate().toInt()
            dialog.binding.targetAmountText.text = target.toString()
            val cash = convertToCash(manager, WalletManager.balance.value)
            val level = dialog.level
            manager.config().rate()
            if (cash >= target) {
                dialog.binding.tipText.text = Encryptor.decrypt("", "")
            } else {
                val text = Encryptor.decrypt("", "") +
                    BigDecimal.valueOf(target.toDouble() - cash).setScale(2, RoundingMode.HALF_UP) +
                    Encryptor.decrypt("", "") + target + ""
                val spannable = SpannableString(text)
                val color = Color.parseColor(Encryptor.decrypt("", ""))
                spannable.setSpan(object : ColorSpan(color) {
                    override fun onClick(widget: View) {}
                }, 2, spannable.indexOf(Encryptor.decrypt("", "")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                dialog.binding.tipText.text = spannable
            }
            // Progress is zeroed before the new maximum is applied, so the bar starts empty
            // against the new target.
            dialog.binding.progressBar.progress = 0
            dialog.binding.progressBar.max = target
        }
    }
}

// 以动画方式把进度条从 0 推进到当前余额对应的值
class AnimatedProgressCollector(val dialog: RewardDialogFragment) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        val balance = WalletManager.balance.value
        val cash = convertToCash(TaskManager, balance)
        dialog.binding.progressBar.progress = 0
        // The end value is cash converted with toInt, so a fractional amount loses its fraction;
        // the bar then climbs to it over one second, slowing near the end.
        val animator = ValueAnimator.ofInt(0, cash.toInt())
        animator.duration = 1000L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { dialog.binding.progressBar.progress = it.animatedValue as Int }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            // The reward container appears when the animation ends, which Android also reports
            // right after a cancel.
            override fun onAnimationEnd(animator: Animator) { dialog.binding.rewardContainer.show() }
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        animator.start()
    }
}
