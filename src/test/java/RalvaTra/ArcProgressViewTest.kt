/*
 * Builds ArcProgressView from an attribute set, lays it out at 200×200 and draws it into a canvas
 * that records drawArc sweep angles, so the assertions see the arcs in the order they are drawn. A
 * second draw after setProgress(150f) checks that progress above maxProgress sweeps the full
 * angle.
 */
package RalvaTra

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.b.w.mob.ui.home.R
import exit.HiddenColorShadow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The progress arc sweeps progress / maxProgress of the sweep angle read from the attributes (default colours are hidden: HiddenColorShadow). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class ArcProgressViewTest {

    /**
     * Keeps only sweep angles, in call order, because the assertions compare nothing else.
     */
    private class ArcCanvas : Canvas() {
        val sweeps = mutableListOf<Float>()
        override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            sweeps.add(sweepAngle)
        }
    }

    @Test
    fun progressArcSweepsItsShareOfTheSweepAngle() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sweepAngle, "270")
            .addAttribute(R.attr.maxProgress, "100")
            .addAttribute(R.attr.progress, "50")
            .addAttribute(R.attr.radius, "40dp")
            .build()
        val view = ArcProgressView(RuntimeEnvironment.getApplication(), attrs)
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 200)

        val canvas = ArcCanvas()
        // With a sweep of 270 and progress 50 of 100, the progress arc is 270 × 50 / 100 = 135.
        view.draw(canvas)
        assertEquals(listOf(270f, 135f), canvas.sweeps) // background arc, then the progress arc

        view.setProgress(150f) // clamped to maxProgress
        // Clearing the list makes sure only the second draw is compared.
        canvas.sweeps.clear()
        view.draw(canvas)
        // Progress 150 is clamped to 100, giving 270 × 100 / 100 = 270, the same as the background
        // arc.
        assertEquals(listOf(270f, 270f), canvas.sweeps)
    }
}
