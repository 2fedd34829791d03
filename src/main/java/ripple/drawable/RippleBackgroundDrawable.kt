/*
 * Draws a rounded-rectangle background, filled with a solid color or a vertical gradient, and,
 * while running, a circle at the center that grows each frame. start() and stop() set isRunning
 * and invalidate the drawable. Each draw() paints the circle, moves rippleRadius on by speed and
 * posts a delayed message to handler. The handler then invalidates again, so the frames keep
 * coming until stop() clears the flag. The gradient shader is built on the first draw after
 * gradientColors is set.
 */
package ripple.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

import app.strings.Strings

import com.task.mobile.ui.core.R

class RippleBackgroundDrawable(context: Context) : Drawable(), Animatable {

    // Paint for the background fill
    @JvmField
    var fillPaint: Paint = Paint()

    // Paint for the ripple effect
    @JvmField
    val ripplePaint: Paint = Paint()

    // Corner radius of the rounded rectangle
    @JvmField
    var cornerRadius: Float = 54f

    // Speed of the ripple animation
    @JvmField
    var speed: Float = 15f

    // Current radius of the ripple effect
    @JvmField
    var rippleRadius: Float = 15f

    // Flag to indicate if the ripple animation is running
    @JvmField
    var isRunning = false

    // Gradient shader for the background and its colors
    @JvmField
    var gradientShader: Shader? = null
    /**
     * draw() builds a shader from these colors only while gradientShader is null; positions are
     * passed as null, so the colors are spread evenly from top to bottom.
     */
    @JvmField
    var gradientColors: IntArray? = null

    fun getGradientColors(): IntArray? {
        return gradientColors
    }

    fun setBackgroundColor(bgColor: Int) {
        fillPaint.color = bgColor
    }

    fun setGradientColors(bgColors: IntArray) {
        gradientColors = bgColors
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun updateGradientColors(colors: IntArray?) {
        gradientColors = colors
    }

    fun setRippleColor(rippleColor: Int) {
        ripplePaint.color = rippleColor
    }

    /**
     * This is the radius step added per frame, and it replaces the value that init reads from
     * resources.
     */
    fun setSpeed(newSpeed: Int) {
        speed = newSpeed.toFloat()
    }

    /**
     * Each message only calls invalidateSelf(), so the delayed message sent from draw() produces
     * the next frame about 16 ms later.
     */
    @JvmField
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // Initialize the gradient shader if necessary
        if (gradientColors != null && gradientShader == null) {
            // The gradient runs from y 0 to the canvas height (for example 0 to 200 on a 200-pixel
            // canvas), and CLAMP repeats the edge colors beyond it.
            gradientShader = LinearGradient(
                0f,
                0f,
                0f,
                canvas.height.toFloat(),
                gradientColors!!,
                null,
                Shader.TileMode.CLAMP
            )
            // With a shader set, the fill color from setBackgroundColor no longer shows.
            fillPaint.shader = gradientShader
        }

        // Draw the background
        val backgroundRect =
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, fillPaint)

        // Draw the ripple effect if running
        if (isRunning) {
            // With width 300 and speed 15, the radius steps 15, 30 up to 165, then resets to 15,
            // because 165 > 300 / 2 (integer division).
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f, rippleRadius, ripplePaint
            )

            // Update the ripple radius
            rippleRadius = if (rippleRadius > canvas.width / 2) speed else rippleRadius + speed

            // Schedule the next frame
            handler.sendEmptyMessageDelayed(0, 16L)
        }
    }

    /**
     * Alpha and color filters are ignored; the paints keep their own settings.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        isRunning = true
        invalidateSelf()
    }

    /**
     * The next draw paints only the background and posts no message, which ends the loop.
     * rippleRadius is kept, so start() resumes from it.
     */
    override fun stop() {
        isRunning = false
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return isRunning
    }

    init {
        // Color.parseColor throws if the decrypted text is not a valid color string.
        speed = context.resources.getDimension(R.dimen.LaaaaaL885)
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor(Strings.decrypt("", ""))
        ripplePaint.isAntiAlias = true
        ripplePaint.style = Paint.Style.FILL
        ripplePaint.color = Color.parseColor(Strings.decrypt("", ""))
    }
}
