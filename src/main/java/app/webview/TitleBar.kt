package app.webview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The title bar of the web page (the page title, or the address for internal pages) and of the reward home screen. */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Empties the bar and shows it. */
    fun reset() {
        text = null
        visibility = View.VISIBLE
    }

    fun showTitle(title: String?) {
        text = title
    }

    fun setTitleRes(titleRes: Int) {
        setText(titleRes)
    }

    /** A back mark before the title; a tap is the screen's back press. */
    fun showBackButton() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(neo.android.ctscroge.tjb.R.drawable.title_bar_back, 0, 0, 0)
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    // The forms the music list (com.b.w.mob.ui.solnerel.SolneRelFragment) calls: the same title, back mark and colour
    fun setTitle(titleRes: Int) = setTitleRes(titleRes)

    fun applyStyle() = showBackButton()

    fun setTitleColor(color: Int) = setTextColor(color)

    /** The about screen's header (Ef2207ffffE.AboutActivity): a bar with the back mark. */
    fun setup() = showBackButton()
}
