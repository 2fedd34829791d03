package crossword.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock

/**
 * A dot of the crossword's blank tile (com.dorvara.mobile.ui.crossword.DotsDrawable), drawn each frame on the tile's
 * middle line: its left edge at [startX], or, when it has an [endX], its centre sliding out to [endX] and back. [colorId] 1003 is the
 * second (moving) dot's colour.
 */
class DotShape {
    var startX = 0f
    var endX = 0f
    var radius = 0f
    var colorId = 0

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun draw(canvas: Canvas) {
        var x = startX + radius
        if (endX > x) {
            val phase = (SystemClock.uptimeMillis() % PERIOD_MS) / PERIOD_MS.toFloat()
            val swing = if (phase < 0.5f) phase * 2 else (1 - phase) * 2
            x += (endX - x) * swing
        }
        paint.color = if (colorId == 1003) Color.LTGRAY else Color.WHITE
        canvas.drawCircle(x, canvas.height / 2f, radius, paint)
    }

    private companion object {
        const val PERIOD_MS = 1200L
    }
}
