package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Adapter
import android.widget.AdapterViewFlipper

/** Flips through the lines of a [TextFlipperAdapter] (the novice-award tips). */
class TextFlipperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AdapterViewFlipper(context, attrs) {

    fun setPages(pages: Adapter) {
        adapter = pages
    }

    /** [setPages] as CheckInActivity calls it. */
    fun bindAdapter(pages: Adapter) = setPages(pages)
}
