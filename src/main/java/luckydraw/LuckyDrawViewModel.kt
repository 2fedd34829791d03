/*
 * Runs a nine-cell prize grid: the prizes and the highlighted cell are exposed as state flows.
 * startLuckyDraw turns the wanted amount into a cell, then animates a step count that is mapped
 * through the clockwise ring order, moving the highlight around the eight outer cells. The
 * callback is told when the animation ends.
 */
package luckydraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.progress.DialogCallback

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {

    val cashItems = MutableStateFlow<List<CashItem>>(mutableListOf())
    /**
     * -1 means no cell is highlighted until the first animation update.
     */
    val selectedIndex = MutableStateFlow(-1)
    
    // 九宫格中索引 0-8 的位置（按行排列，4 为中心），转盘按顺时针顺序经过外圈
    // 0    1       2
    //
    //
    // 3    4       5
    //
    //
    // 6    7       8
    private val segmentOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)

    /**
     * Cell 4 is the centre and is disabled. Of the outer cells, only 2 and 8 hold 0.
     */
    init {
        // 初始化奖品数据
        val list = mutableListOf<CashItem>()
        cashItems.value = list.apply {
            add(0, CashItem(2000, true))
            add(1, CashItem(100, true))
            add(2, CashItem(0, true))
            add(3, CashItem(30, true))
            add(4, CashItem(0, false))
            add(5, CashItem(200, true))
            add(6, CashItem(300, true))
            add(7, CashItem(1000, true))
            add(8, CashItem(0, true))
        }
    }

    /**
     * 获取转盘奖品结果，并启动动画
     * @param endCashNum : 最终中奖的奖品额度，为 0 时随机落在额度为 0 的位置
     */
    fun startLuckyDraw(endCashNum: Int, luckyDrawCallback: DialogCallback) {
       
        // 让转盘最终落在指定奖品的位置（根据奖品数值找到对应索引）
        val targetIndex = if (endCashNum != 0) {
            // Takes the first cell with that amount; the centre's 0 is never matched, since this
            // branch needs a non-zero amount.
            cashItems.value.indexOfFirst { it.cashNum == endCashNum }
        } else {
            listOf(2, 8).random()
        }

        // 计算目标索引在顺时针顺序中的位置
        val targetInClockwiseOrder = segmentOrder.indexOf(targetIndex)
        
        // 动画：先转4圈，然后停在目标位置
        val totalRotations = 4
        // Example: cell 5 is at ring position 3, so the count ends at 4*8+3 = 35, and 35 % 8 = 3
        // stops the highlight on cell 5.
        val totalSteps = totalRotations * segmentOrder.size + targetInClockwiseOrder
        val animator = ValueAnimator.ofInt(totalSteps).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000
            
            addListener(
                LuckyDrawAnimatorListener(luckyDrawCallback)
            )
        }
        animator.addUpdateListener {
            it.applyAnimatedValue(this@LuckyDrawViewModel)
        }
        
        animator.start()
    }

    /**
     * The modulo wraps each step onto the ring, so consecutive values move the highlight one cell
     * clockwise.
     */
    private fun ValueAnimator.applyAnimatedValue(viewModel: LuckyDrawViewModel) {
        val value = animatedValue as Int
        viewModel.selectedIndex.value = segmentOrder[value % segmentOrder.size]
    }

    fun onPrizeReady(endCashNum: Int) {
    }

    /**
     * 动画结束时通知回调
     */
    class LuckyDrawAnimatorListener(
        private val luckyDrawCallback: DialogCallback
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animator: Animator) {
        }

        /**
         * This is the only event that reaches the callback; the other three are left empty.
         */
        override fun onAnimationEnd(animator: Animator) {
            luckyDrawCallback.onCompleted()
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

}
