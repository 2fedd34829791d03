/*
 * Base span that draws its text in one fixed color without an underline, leaving the click action
 * to subclasses.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

// 文字样式的ClickableSpan
abstract class ColorClickableSpan(
    val color: Int
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
