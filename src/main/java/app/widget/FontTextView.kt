/*
 * Applies a typeface loaded from the app's assets when the view is created. The fontAsset
 * attribute gives an asset path directly. Without it, the fontStyle value (default
 * Typeface.NORMAL) picks one of four asset fonts, with 1, 2 and 3 mapped to their own font and
 * anything else to a fallback.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.strings.Strings as Decryptor
import com.task.mobile.ui.core.R

/**
 * Información: Clase FontTextView.kt
 * TextView con soporte para fuentes personalizadas desde assets.
 */
class FontTextView: AppCompatTextView {

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)

		val fontAsset = typedArray.getString(R.styleable.FontTextView_fontAsset)
		
		if (fontAsset != null) {
			// The attribute value is used as a path relative to the assets folder.
			val typeface = Typeface.createFromAsset(context.assets, fontAsset)
			setTypeface(typeface)
		} else {
			
			// Typeface.NORMAL is 0, so an unset style falls through to the else branch.
			val typefaceStyle = typedArray.getInt(R.styleable.FontTextView_fontStyle, Typeface.NORMAL)
			val typeface = when (typefaceStyle) {
                1 -> Typeface.createFromAsset(context.assets, Decryptor.decrypt("", ""))
                2 -> Typeface.createFromAsset(context.assets, Decryptor.decrypt("", ""))
                3 -> Typeface.createFromAsset(context.assets, Decryptor.decrypt("", ""))
                else -> Typeface.createFromAsset(context.assets, Decryptor.decrypt("", ""))
			}
			setTypeface(typeface)
		}
		
		// Recycled only after both attributes have been read.
		typedArray.recycle()
	}
}
