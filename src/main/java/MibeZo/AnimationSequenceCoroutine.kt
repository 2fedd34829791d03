/*
 * Plays the popup's opening in timed steps on the calling coroutine, over 200 ms of delays in
 * total, and cancelling the coroutine during a delay skips the steps after it.
 */
package MibeZo

import android.animation.ObjectAnimator
import app.util.fadeIn
import app.util.setVisible
import kotlinx.coroutines.delay

/** Последовательность по таймингу: header и остальные view → openPull/openAlpha → bottomAlpha. */
internal suspend fun animationSequenceCoroutine(
    thisRef: PopupDialog,
    openPullAnim: ObjectAnimator,
    openAlphaAnim: ObjectAnimator,
    bottomAlphaAnim: ObjectAnimator
) {
    delay(100)
    thisRef.binding.headerView.fadeIn()
    thisRef.binding.pullView.setVisible()
    thisRef.binding.alphaView.setVisible()
    thisRef.binding.bottomView.setVisible()
    thisRef.binding.extraView.setVisible()
    delay(50)
    // The pull and alpha animators start together 150 ms after the call, once their views are
    // already visible.
    openPullAnim.start()
    openAlphaAnim.start()
    delay(50)
    bottomAlphaAnim.start()
}
