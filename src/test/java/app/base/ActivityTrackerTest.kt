/*
 * Checks that ActivityTracker, registered as the application's lifecycle callbacks, counts
 * activities that are created and not yet destroyed. It also checks that the tracker follows the
 * resumed activity and clears currentActivity when that activity pauses. Counts are compared with
 * the value at the start because the tracker is a shared instance.
 */
package app.base

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun countsOpenActivitiesAndFollowsTheResumedOne() {
        val tracker = ActivityTracker.getInstance()
        // Unregistering first keeps the tracker from being registered twice, which would deliver
        // each callback twice.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
        val before = tracker.countedActivities

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(before + 2, tracker.countedActivities)
        assertSame(second.get(), tracker.currentActivity)

        second.pause().stop().destroy()
        assertEquals(before + 1, tracker.countedActivities)
        // Pausing the current activity leaves no current one, even though first is still open.
        assertNull(tracker.currentActivity)

        // Resuming first makes it current again; lazyInstance must return the same tracker for
        // this to hold.
        first.pause().resume()
        assertSame(first.get(), ActivityTracker.lazyInstance.currentActivity)
        first.pause().stop().destroy()
        assertEquals(before, tracker.countedActivities)
    }
}
