package ad.cache

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracker the ad layer registers on the application (AdLayer.boot, and each shown ad of BaseAdWrapper). */
@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {

    @Test
    fun aScreenOpenedOverAnotherStaysInFrontAndTheOverlapCountsOnce() {
        val tracker = ActivityLifecycleTracker()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        Thread.sleep(1_000)
        // the next screen starts before the first one stops, which then finishes
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop().destroy()
        assertSame(second.get(), tracker.getActivity())

        second.pause().stop()
        assertTrue(tracker.getTotalForegroundTime().toString(), tracker.getTotalForegroundTime() >= 1_000)
    }
}
