/*
 * Draws a pill-shaped button face tinted by a state code and, while animated, a rotating
 * 270-degree arc. setState, start and stop change the shared fields and invalidate, so draw
 * repaints from them. The spin runnable advances the angle and reschedules itself through the
 * drawable's callback while running is true, so the arc only turns when the drawable is attached
 * to something that honours scheduleSelf.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Background of [LoadingButton]: a rounded button face whose colour follows the button state
 * (1 = normal, 2 = pressed, 3 = disabled) and, while started, a spinning arc at its right end.
 */
class LoadingDrawable : Drawable(), Animatable {

    var buttonState = 1
        private set

    private var running = false
    private var angle = 0f
    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val rect = RectF()

    /**
     * Each tick adds 12 degrees every 16 ms, so one full turn takes 30 ticks, about 480 ms; the
     * modulo keeps angle within 0..360.
     */
    private val spin = object : Runnable {
        override fun run() {
            angle = (angle + STEP) % 360f
            invalidateSelf()
            if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME)
        }
    }

    fun setState(state: Int) {
        if (buttonState == state) return
        buttonState = state
        invalidateSelf()
    }

    override fun start() {
        // The guard keeps a second start from queueing a second runnable, which would double the
        // spin speed.
        if (running) return
        running = true
        scheduleSelf(spin, SystemClock.uptimeMillis() + FRAME)
        invalidateSelf()
    }

    override fun stop() {
        if (!running) return
        running = false
        unscheduleSelf(spin)
        invalidateSelf()
    }

    override fun isRunning(): Boolean = running

    override fun draw(canvas: Canvas) {
        val b = bounds
        facePaint.color = when (buttonState) {
            2 -> PRESSED
            3 -> DISABLED
            else -> NORMAL
        }
        // Half the height as the corner radius makes the face a pill; for example, 300x96 bounds
        // give radius 48 and an arc box of 48 px with a 6 px stroke, centred 48 px in from the
        // right edge inside the rounded end.
        val corner = b.height() / 2f
        // The one RectF serves both shapes, so draw allocates nothing per frame.
        rect.set(b)
        canvas.drawRoundRect(rect, corner, corner, facePaint)
        if (running) {
            val size = b.height() * 0.5f
            arcPaint.strokeWidth = size / 8f
            val cx = b.right - corner
            val cy = b.exactCenterY()
            rect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f)
            canvas.drawArc(rect, angle, 270f, false, arcPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        facePaint.alpha = alpha
        arcPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        facePaint.colorFilter = colorFilter
        arcPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val FRAME = 16L
        const val STEP = 12f
        val NORMAL = Color.rgb(0xFF, 0x6A, 0x2B)
        val PRESSED = Color.rgb(0xD9, 0x52, 0x1A)
        val DISABLED = Color.rgb(0xBD, 0xBD, 0xBD)
    }
}
