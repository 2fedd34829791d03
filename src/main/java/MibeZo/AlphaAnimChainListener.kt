/*
 * Chains animations: when the observed animator ends, both held ObjectAnimators start at once, and
 * start, repeat and cancel callbacks do nothing.
 */
package MibeZo

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * Сцепка анимаций: по окончании анимации запускаем оба следующих аниматора.
 */
class AlphaAnimChainListener(
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    /**
     * This also runs after a cancel, because Android calls onAnimationEnd after onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        firstAnimator.start()
        secondAnimator.start()
    }
}
