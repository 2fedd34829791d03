/*
 * Keeps one toast entry point: the first access runs init, which hands AAx8x270xxx_2 a
 * ToastCallback, top gravity and the y offset from R.dimen.toast_y_offset, and every text method
 * then routes to showToast or showToastMessage. showCenteredView instead builds a plain Toast from
 * an inflated layout. The hidden-text overloads decrypt with Strings.decrypt before showing.
 */
package app.util

import L621L8ooooo.AAx8x270xxx_2
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.strings.Strings
import app.toast.ToastCallback
import com.task.mobile.ui.core.R

object ToastUtil {
    init {
        AAx8x270xxx_2.AmmmmA816m(ToastCallback())
        // AppContext.init must have run before ToastUtil is first used, or this initializer
        // throws.
        AAx8x270xxx_2.Aj8268jjAjj(
            Gravity.TOP,
            0,
            AppContext.context!!.resources.getDimension(R.dimen.toast_y_offset).toInt(),
            0f,
            0f,
        )
    }

    fun showToast(text: Int) {
        AAx8x270xxx_2.Annnn8887An(text)
    }

    fun showToastMessage(text: String?) {
        AAx8x270xxx_2.Aoo8815oooA(text)
    }

    fun showCenteredView(context: Context, layoutResource: Int) {
        val toast = Toast(context)
        // Inflated with no parent, so the layout root's own layout params are ignored.
        val view = LayoutInflater.from(context).inflate(layoutResource, null)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    // The forms the callers use (Toaster, ToastHelper, ToastUtils ... point here).

    val instance: ToastUtil
        get() = this

    val adLoadError: ToastStyle
        get() = ToastStyle.ERROR

    fun show(text: String?) {
        showToastMessage(text)
    }

    fun show(text: Int) {
        showToast(text)
    }

    fun showToast(text: String?) {
        showToastMessage(text)
    }

    fun showShort(text: String?) {
        showToastMessage(text)
    }

    fun showMessage(text: String?) {
        showToastMessage(text)
    }

    fun showResource(text: Int) {
        showToast(text)
    }

    /** Shows the hidden text [str]/[key]; [style] is the caller's style tag. */
    fun show(str: String?, key: String?, style: Any?) {
        // style is not used; only str and key reach Strings.decrypt.
        showToastMessage(Strings.decrypt(str, key))
    }

    fun showToast(str: String?, key: String?, style: Any?) {
        show(str, key, style)
    }

    fun copied(str: String?, key: String?, style: Any?) {
        show(str, key, style)
    }
}

/** `"".logWithToast("", target)`: shows the hidden text this/[key] as [ToastUtil.show] does. */
fun String.logWithToast(key: String?, target: Any?) {
    ToastUtil.show(this, key, target)
}
