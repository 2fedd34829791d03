/*
 * Shrinks each line's vertical metrics toward the real glyph bounds of the text, so lines are not
 * padded by the font's full ascent and descent. Each setText call through the overridden overload
 * wraps the text in a SpannableStringBuilder that carries a LineHeightSpan over its whole length.
 * The span then adjusts the font metrics of each line as it is laid out. Font padding is turned
 * off in init so that the trimmed metrics are not enlarged again.
 */
package app.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

open class LineHeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView (context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }

    fun applyLineHeightSpan(text: CharSequence?) : SpannableStringBuilder? {
        // Null text returns null, which is passed on to super.setText unchanged.
        text?:return null
        return SpannableStringBuilder(text).apply{
            setSpan(object : LineHeightSpan {
                override fun chooseHeight(
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    lineHeight: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    val textRect = Rect()
                    // Bounds are measured over the whole text with the view's paint, not only over
                    // the start..end range of the line being laid out.
                    paint.getTextBounds(text.toString(), 0, text.length, textRect)
                    val orgHeight = fm.descent - fm.ascent
                    val correctHeight = Math.max(textSize.toInt(), textRect.bottom - textRect.top)
                    val topDistance = Math.abs(fm.ascent - textRect.top)
                    val bottomDistance = fm.descent - textRect.bottom
                    val distance = Math.min(topDistance, bottomDistance)
                    // Example: ascent -30 and descent 10 give an orgHeight of 40. A textSize of 28
                    // with glyph bounds 24 high gives a correctHeight of 28 and an offset of 6. If
                    // both gaps exceed 6, the ascent becomes -24 and the descent 4.
                    val offset = (orgHeight - correctHeight) / 2
                    if (offset < distance) {
                        fm.ascent += offset
                        fm.descent -= offset
                    } else if (topDistance < bottomDistance) {
                        fm.ascent = textRect.top
                        fm.descent = fm.ascent + correctHeight
                    } else {
                        fm.descent = textRect.bottom
                        fm.ascent = fm.descent - correctHeight
                    }
                }
            }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(applyLineHeightSpan(text), type)
    }
}
