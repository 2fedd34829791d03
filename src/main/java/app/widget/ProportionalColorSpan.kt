package app.widget

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Scales the text size by a proportion and draws the text in the given color without underline.
 */
open class ProportionalColorSpan(val proportion: Float, val color : Int) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize *= proportion
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize *= proportion
    }

}
