/*
 * Supplies empty bodies for the four AnimatorListener callbacks, each taking a non-null Animator,
 * so subclasses override only the callbacks they need.
 */
package app.animation

import android.animation.Animator
import androidx.annotation.NonNull as NonNull2

/**
 * Animator.AnimatorListener with non-null Animator in method versions
 */
open class NotNullAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(@NonNull2 animation: Animator) {}
    override fun onAnimationEnd(@NonNull2 animation: Animator) {}
    override fun onAnimationCancel(@NonNull2 animation: Animator) {}
    override fun onAnimationRepeat(@NonNull2 animation: Animator) {}
}
