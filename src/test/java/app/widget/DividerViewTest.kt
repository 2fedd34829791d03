/*
 * Draws a DividerView at a fixed 100 by 20 size into a recording canvas and checks the single
 * dashed line each orientation value produces.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.task.mobile.ui.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dashed line runs through the centre, across for orientation 0 and down for any other. */
@RunWith(RobolectricTestRunner::class)
class DividerViewTest {

    /**
     * Records each line's end points and asserts the paint is dashed, so a solid line fails the
     * test.
     */
    private class LineCanvas : Canvas() {
        val lines = mutableListOf<List<Float>>()
        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            assertTrue(paint.pathEffect is DashPathEffect)
            lines.add(listOf(startX, startY, stopX, stopY))
        }
    }

    private fun drawn(orientation: String): List<List<Float>> {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.orientation, orientation).build()
        val view = DividerView(RuntimeEnvironment.getApplication(), attrs)
        // An exact 100 by 20 size fixes the centre. Across runs at y 10 from x 0 to 100, and down
        // runs at x 50 from y 0 to 20.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 20)
        // draw() reaches the view's drawing code with the recording canvas.
        return LineCanvas().also { view.draw(it) }.lines
    }

    @Test
    fun orientationPicksAcrossOrDown() {
        assertEquals(listOf(listOf(0f, 10f, 100f, 10f)), drawn("0"))
        assertEquals(listOf(listOf(50f, 0f, 50f, 20f)), drawn("1"))
    }
}
