package app.util

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.flow.Flow

/**
 * View visibility helpers in the forms the callers use: ViewUtils.setVisible(v) (also named ViewHelpers),
 * the extension forms v.gone(), v.visible() ... and the plain forms setVisible(v) ... .
 * They go through the extensions of AppContextHolder.3.kt.
 */
object ViewUtils {

    fun setVisible(view: View?) = view.setVisible()

    fun setGone(view: View?) = view.setGone()

    fun setInvisible(view: View?) = view.setInvisible()

    fun setHidden(view: View?) = view.setGone()

    fun visible(view: View?) = view.setVisible()

    fun show(view: View?) = view.setVisible()

    fun hide(view: View?) = view.setGone()

    fun hideView(view: View?) = view.setGone()

    /** Fades the view out over 300 ms, then hides it. */
    fun fadeOut(view: View?) {
        view?.animate()?.alpha(0f)?.setDuration(300L)?.withEndAction { view.setGone() }?.start()
    }

    /** Takes the view out of its parent. */
    fun removeSelf(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun windowFocusFlow(view: View): Flow<Boolean> = view.windowFocusFlow
}

fun setVisible(view: View?) = view.setVisible()

fun setGone(view: View?) = view.setGone()

fun setInvisible(view: View?) = view.setInvisible()

fun showView(view: View?) = view.setVisible()

/** Hides [view] when it is showing. */
fun hideViewIfActive(view: View?) {
    if (view != null && view.isVisible()) view.setGone()
}

fun View?.visible() = this.setVisible()

fun View?.show() = this.setVisible()

fun View?.gone() = this.setGone()

fun View?.hide() = this.setGone()

fun View?.setHidden() = this.setGone()

fun View?.invisible() = this.setInvisible()

/** Shows the view and fades it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    this.setVisible()
    animate().alpha(1f).setDuration(300L).start()
}

/** Strikes the text through and colours it red. */
fun TextView.strikeThroughAndSetRedColor() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    setTextColor(Color.RED)
}
