/*
 * Base span that sets a fixed text color and size and removes the underline, leaving the click
 * action to subclasses.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

// 文字样式的ClickableSpan
abstract class TextStyleClickableSpan(
    val color: Int,
    val size: Int
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // TextPaint sizes are in pixels, so size must already be converted from sp or dp by the
        // caller.
        ds.textSize = size.toFloat()
        ds.isUnderlineText = false
    }
}
