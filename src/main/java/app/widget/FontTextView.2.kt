/*
 * Builds a text view whose typeface is loaded from the app's assets while it is constructed, on
 * top of LineHeightTextView's line-height handling. When the styled fontPath attribute is set, its
 * value is used directly as the asset path. Otherwise the integer fontType attribute picks one of
 * several asset paths returned by Strings.decrypt. The shorter constructors forward to the
 * three-argument one, so every construction path reads these attributes.
 */
package app.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet

import app.strings.Strings
import com.task.mobile.ui.core.R

class FontTextView : LineHeightTextView {

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val arr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)

        val fontName = arr.getString(R.styleable.FontTextView_fontPath)
        if (fontName != null) {
            val typeface: Typeface? = Typeface.createFromAsset(context.assets, fontName)
            setTypeface(typeface)
        } else {
            // fontType defaults to 0 when it is absent, so it falls into the else branch, as does
            // any value other than 1, 2 or 3.
            val font = arr.getInt(R.styleable.FontTextView_fontType, 0)
            val typeface = when(font){
                1 -> Typeface.createFromAsset(context.assets, Strings.decrypt(
                    "", ""
                ))
                2 -> Typeface.createFromAsset(context.assets, Strings.decrypt(
                    "", ""
                ))
                3 -> Typeface.createFromAsset(context.assets, Strings.decrypt(
                    "", ""
                ))
                else -> Typeface.createFromAsset(context.assets, Strings.decrypt("", ""))
            }
            setTypeface(typeface)
        }
        // Recycled after either branch has finished reading, so the TypedArray must not be touched
        // after this point.
        arr.recycle()
    }

}
