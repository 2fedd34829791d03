/*
 * Fills its bounds with one color or a top-to-bottom gradient, drawn as a rectangle plus a curved
 * bottom edge.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * 此[Drawable]绘制底部为弧形的矩形，支持单色或纵向渐变
 */
class StripeDrawable(private val arcHeight: Int, private vararg val bgColor: Int) : Drawable() {

    /**
     * 基本色的颜色位置表，用于LinearGradient。
     */
    private fun getStops(): FloatArray {
        // A single color skips the gradient in draw, so this value is only a placeholder there.
        if (bgColor.size < 2) return floatArrayOf(1f)

        // Evenly spaced stops from 0 to 1; three colors give interval 0.5 and stops 0, 0.5, then
        // the 1 appended after the loop.
        val interval = 1f / (bgColor.size - 1)
        val result = mutableListOf<Float>()
        var next = 0f
        while (next < 1) {
            result.add(next)
            next += interval
        }

        result.add(1f)

        return result.toFloatArray()
    }

    /**
     * The gradient runs over the full height, so the arc takes the last colors.
     */
    override fun draw(canvas: Canvas) {

        val width = bounds.width()
        val height = bounds.height()

        val paint = Paint().apply { isAntiAlias = true }

        if (bgColor.size == 1) {
            paint.color = bgColor[0]
        } else {
            val lg = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                bgColor,
                getStops(),
                Shader.TileMode.CLAMP
            )
            paint.shader = lg
        }
        paint.style = Paint.Style.FILL
        // 绘制除弧形以外的矩形区域
        canvas.drawRect(Rect(0, 0, width, height - arcHeight), paint)
        // 在底部绘制弧形
        val path = Path()
        path.moveTo(0f, (height - arcHeight).toFloat())
        val verticalCenter = width / 2
        // A quadratic curve only reaches halfway to its control point, so the lowest point sits
        // arcHeight/2 above the bottom: height 100 and arcHeight 40 give a rectangle to y 60 and a
        // curve down to y 80.
        path.quadTo(verticalCenter.toFloat(), height.toFloat(), width.toFloat(), (height - arcHeight).toFloat())
        // Filling the open path closes it back to its start, filling the region between the
        // rectangle's bottom edge and the curve.
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    /**
     * The curved edge leaves the bottom corners transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
