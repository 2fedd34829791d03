/*
 * Lets the user drag an image around inside its parent, keeping it within the parent's bounds.
 * When released away from the left or right edge, it animates horizontally to the nearer side.
 * ACTION_DOWN records the start point and the parent size, ACTION_MOVE applies raw-coordinate
 * deltas, and ACTION_UP snaps. Touches are forwarded to the normal ImageView handling only while
 * resting at an edge.
 */
package app.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.sqrt

import app.strings.Strings as Decryptor

/**
 * Información: Clase DraggableImageView.kt
 * ImageView arrastrable que se ajusta al borde del contenedor.
 */
class DraggableImageView: AppCompatImageView {
	
	private var isDragging = false
	private var parentWidth = 0
	private var parentHeight = 0
	/**
	 * Last raw screen coordinates, used to compute the movement delta between events.
	 */
	private var lastRawX = 0
	private var lastRawY = 0
	
	constructor(context: Context): this(context, null)
	constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)
	
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		if (event != null) {
			val rawX = event.rawX.toInt()
			val rawY = event.rawY.toInt()
			val action = event.action and MotionEvent.ACTION_MASK
			
			when (action) {
				MotionEvent.ACTION_DOWN -> {
					isPressed = true
					isDragging = false
					// Asks ancestors not to steal the gesture, so a scrolling parent does not take
					// over the drag.
					parent.requestDisallowInterceptTouchEvent(true)
					lastRawX = rawX
					lastRawY = rawY
					
					if (parent != null) {
						val viewGroup = parent as ViewGroup
						parentHeight = viewGroup.height
						parentWidth = viewGroup.width
					}
					
				}
				MotionEvent.ACTION_MOVE -> {
					// Dragging is allowed only once a positive parent size was captured on
					// ACTION_DOWN.
					isDragging = (parentHeight > 0.2F) && (parentWidth > 0.2F)
					if (isDragging) {
						val dx = rawX - lastRawX
						val dy = rawY - lastRawY
						
						// With integer deltas this is zero only when dx and dy are both 0. The
						// move is then ignored and the last position is kept.
						if (sqrt((dx * dx + dy * dy).toDouble()).toInt() == 0) {
							isDragging = false
						}
						
						if (isDragging) {
							var newX = x + dx
							var newY = y + dy
							
							// Clamps x to the range 0 to parentWidth - width. For example, with a
							// parent 1000 wide, a view 100 wide and newX 950, x becomes 900.
							newX = when {
								newX < 0F -> 0F
								newX > parentWidth - width -> (parentWidth - width).toFloat()
								else -> newX
							}
							
							// Same clamp for y, keeping the bottom edge inside the parent's
							// height.
							newY = when {
								newY < 0 -> 0F
								newY + height > parentHeight -> (parentHeight - height).toFloat()
								else -> newY
							}
							
							x = newX
							y = newY
							
							// The reference point advances only after an applied move, so each
							// delta is measured from the last position used.
							lastRawX = rawX
							lastRawY = rawY
						}
					}
				}
				MotionEvent.ACTION_UP -> {
					// Snapping starts only when the view is not already flush with an edge.
					// isDragging may still be true here, which makes isAtEdge false.
					if (!isAtEdge()) {
						isPressed = false
						snapToEdge(rawX)
					}
				}
			}
		}
		
		// At an edge and not dragging, the event goes to the ImageView so clicks and press states
		// work. Otherwise the event is consumed.
		return if (isAtEdge()) {
			super.onTouchEvent(event)
		}else {
			true
		}
	}
	
	/**
	 * Uses exact float comparison against the two x positions that the clamp and snap produce.
	 */
	fun isAtEdge(): Boolean {
		return !isDragging && (x == 0F || x == (parentWidth - width).toFloat())
	}
	
	fun snapToEdge(rawX: Int) {
		// The raw release x is compared with half the parent width to pick a side. For example, a
		// 1080-wide parent with a release at 600 snaps right.
		if (rawX >= parentWidth / 2) {
			animate()
				.setInterpolator(DecelerateInterpolator())
				.setDuration(500)
				.xBy((parentWidth - width - x))
				.start()
		}else {
			// Animates from the current x to 0 over 500 ms, decelerating.
			ObjectAnimator.ofFloat(this, Decryptor.decrypt("", ""), x, 0F).run {
				interpolator = DecelerateInterpolator()
				duration = 500
				start()
			}
		}
	}
}
