package app.widget

import android.animation.AnimationHandler
import android.animation.ValueAnimator
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * animateNumber runs a ValueAnimator from the start to the end number, each frame written to the view by
 * TextUpdateListener. The number format is hidden (it decodes to "" + "" + 'f' = "f" here), so the view shows "f";
 * the animator (taken from the frame handler) ends on the end number.
 */
@RunWith(RobolectricTestRunner::class)
class NumberAnimationTest {

    @Test
    fun animationEndsOnTheEndNumber() {
        val view = TextView(RuntimeEnvironment.getApplication())
        view.animateNumber(0, 42.5f, 300)

        val callbacks = AnimationHandler::class.java.getDeclaredField("mAnimationCallbacks")
            .apply { isAccessible = true }.get(AnimationHandler.getInstance()) as List<*>
        val animator = callbacks.filterIsInstance<ValueAnimator>().single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertEquals(false, animator.isRunning)
        assertEquals(42.5f, animator.animatedValue as Float, 0f)
        assertEquals("f", view.text.toString())
    }
}
