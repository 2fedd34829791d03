/*
 * Draws a single dashed line, either across the middle of the view or down its centre. The dash
 * length, gap, stroke width, colour and orientation come from XML attributes or the setters. They
 * are turned into a lazily built Paint the first time onDraw runs. Setters only change the stored
 * fields and do not trigger a redraw.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.task.mobile.ui.core.R

/**
 * Información: Clase DividerView.kt
 * Divisor personalizado con línea discontinua configurable.
 */
class DividerView: View {
	
    /**
     * Sizes are in pixels. They stay 0 when the view is created without attributes, until a setter
     * changes them.
     */
    private var dashLength = 0
	private var dashGap= 0
    private var strokeWidth = 0
	/**
	 * Used as the value that orientation is compared against in onDraw. Since both start at 0, a
	 * view with no orientation set draws horizontally.
	 */
	private var horizontal = 0
    private var multiplier = 1
	private var orientation = 0
    private var color = 0
	
	constructor(context: Context) : super(context) {
		initAttributes(context, null)
	}
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initAttributes(context, attrs)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initAttributes(context, attrs)
	}
	
	/**
	 * Built on first access, so it takes the colour, width and dash values current at that moment.
	 * DashPathEffect uses the array as on/off lengths, for example 5px of line followed by a 5px
	 * gap, with no phase offset.
	 */
	val paint: Paint by lazy {
		Paint().apply {
			isAntiAlias = true
			color = this@DividerView.color
			style = Paint.Style.STROKE
			strokeWidth = this@DividerView.strokeWidth.toFloat()
			pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0F)
		}
	}
	
	fun getDashLength(): Int {
		return dashLength
	}
	
	fun getDashGap(): Int {
		return dashGap
	}
	
	fun getStrokeWidth(): Int {
		return strokeWidth
	}
	
	fun getHorizontal(): Int {
		return horizontal
	}
	
	fun getMultiplier(): Int {
		return multiplier
	}
	
	fun getOrientation(): Int {
		return orientation
	}
	
	fun getColor(): Int {
		return color
	}
	
	/**
	 * Nothing is read when attrs or context is null, so the fields keep their initial values.
	 * Otherwise the defaults are 5px dashes, 5px gaps, a 3px stroke and black.
	 */
	fun initAttributes(context: Context?, attrs: AttributeSet?) {
		if (attrs != null) {
			val typedArray = if (context != null) {
				context.obtainStyledAttributes(attrs, R.styleable.DividerView)
			}else {
				null
			}
			
			if (typedArray != null) {
                dashLength = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5)
                dashGap = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5)
                strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DividerView_strokeWidth, 3)
                color = typedArray.getColor(R.styleable.DividerView_dividerColor, Color.BLACK)
				// The orientation default is the current horizontal value, so a missing attribute
				// selects the horizontal branch in onDraw.
				orientation = typedArray.getInt(R.styleable.DividerView_orientation, horizontal)
				// The TypedArray is recycled after all values are copied out, and it must not be
				// read afterwards.
				typedArray.recycle()
			}
		}
	}
	
	fun setDashLength(length: Int) {
		dashLength = length
	}
	
	fun setDashGap(gap: Int) {
		dashGap = gap
	}
	
	fun setStrokeWidth(width: Int) {
		strokeWidth = width
	}
	
	fun setHorizontal(value: Int) {
		horizontal = value
	}
	
	fun setMultiplier(value: Int) {
		multiplier = value
	}
	
	fun setOrientation(value: Int) {
		orientation = value
	}
	
	fun setColor(value: Int) {
		color = value
	}
	
	override fun onDraw(canvas: Canvas) {
		// Any orientation other than the horizontal value draws vertically.
		if (orientation == horizontal) {
			// The line runs through the vertical centre. For example, a view 20px high gets y =
			// 10.
			val y = height * 0.5F
			canvas.drawLine(0F, y, width.toFloat(), y, paint)
		}else {
			val x = width * 0.5F
			canvas.drawLine(x, 0F, x, height.toFloat(), paint)
		}
	}
}
