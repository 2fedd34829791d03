package app.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The bar over a full-screen page (the music player, the flop screen): hidden until [show], then a back mark (a tap
 *  is the page's back press) and [title]. */
class ActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var title: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    fun show() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(neo.android.ctscroge.tjb.R.drawable.title_bar_back, 0, 0, 0)
        setOnClickListener { (context as? Activity)?.onBackPressed() }
        visibility = View.VISIBLE
    }
}
