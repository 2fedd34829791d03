/*
 * Draws text twice per frame, first filled in the normal text colour and then stroked in an
 * outline colour and width. This gives each glyph a border. The colour, width and optional fake
 * bold come from XML attributes or setters. invalidate is blocked during the second pass so the
 * temporary colour change cannot schedule another draw.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView

import com.task.mobile.ui.core.R

/**
 * Información: Clase OutlineTextView.kt
 * Vista personalizada para el contorno de texto, con soporte para que un TextView tenga un contorno configurable.
 */
@SuppressLint("RestrictedApi")
class OutlineTextView : androidx.appcompat.widget.AppCompatTextView, AutoSizeableTextView {
	
	/**
	 * True only inside onDraw's two-pass section. invalidate checks it to ignore redraw requests
	 * caused by setTextColor.
	 */
	private var isDrawingOutline: Boolean = false
	/**
	 * Stays 0, so the outline is off unless a width is given.
	 */
	private var defaultStrokeWidth: Float = 0f
	private var outlineWidth: Float = 0f
	private var outlineColor: Int = 0
	private var fakeBold: Boolean = false
	
	constructor(context: Context) : super(context) {
		initAttributes(context, null)
	}
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initAttributes(context, attrs)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initAttributes(context, attrs)
	}
	
	fun initAttributes(context: Context?, attrs: AttributeSet?) {
		if (attrs != null) {
			val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
			// The default outline colour is whatever text colour is set at this point.
			outlineColor = typedArray.getColor(R.styleable.OutlineTextView_outlineColor, currentTextColor)
			outlineWidth = typedArray.getDimension(R.styleable.OutlineTextView_outlineWidth, defaultStrokeWidth)
			fakeBold = typedArray.getBoolean(R.styleable.OutlineTextView_fakeBold, false)
			typedArray.recycle()
		}else {
			outlineColor = currentTextColor
			outlineWidth = defaultStrokeWidth
		}
		outlineWidth = this.outlineWidth
	}
	
	fun setOutlineColor(color: Int) {
		outlineColor = color
	}
	
	fun setOutlineWidth(width: Float) {
		outlineWidth = width
	}
	
	fun setOutlineWidthForUnit(unit: Int, width: Float) {
		outlineWidth = TypedValue.applyDimension(unit, width, context.resources.displayMetrics)
	}
	
	/**
	 * setTextColor normally invalidates the view. Without this guard, each outline pass would
	 * queue a fresh draw in an endless loop.
	 */
	override fun invalidate() {
		if (isDrawingOutline) {
			return
		}
		super.invalidate()
	}
	
	/**
	 * A width of 0 or less skips the outline and draws normally.
	 */
	override fun onDraw(canvas: Canvas) {
		if (outlineWidth > 0) {
			isDrawingOutline = true
			
			val paint = paint
			paint.style = Paint.Style.FILL
			paint.isFakeBoldText = fakeBold
			// First pass: filled glyphs in the regular text colour.
			super.onDraw(canvas)
			
			val originalColor = currentTextColor
			// Second pass: the same glyphs stroked on top, so the border is drawn over the fill.
			paint.style = Paint.Style.STROKE
			paint.strokeWidth = outlineWidth
			setTextColor(outlineColor)
			super.onDraw(canvas)
			// Restores the text colour so later draws and callers see the original value.
			setTextColor(originalColor)
			
			isDrawingOutline = false
		}else {
			super.onDraw(canvas)
		}
	}
}
