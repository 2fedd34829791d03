/*
 * Drives MainActivity through Robolectric's activity controller and checks its tab pages, its back
 * handling, and that it leaves no observer on the process lifecycle. Each test starts the activity
 * and then idles the main looper, so that posted work and fragment transactions run before the
 * asserts.
 */
package neo.android.ctscroge.tjb.main

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.fuel.ItemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Advances the main looper's clock by 200 ms, running all work due by then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun eachBuiltTabShowsItsPage() {
        val activity = start()
        val items = activity.pagerAdapter.currentItemList
        val tabs = activity.viewBinding.tabMain
        // The tab layout and the pager adapter must agree in count, and the adapter builds four
        // pages here.
        assertEquals(items.size, tabs.tabCount)
        assertEquals(4, items.size)
        // The four function codes are hidden strings, all alike here, so each takes the mapper's first branch: home
        assertTrue(items.all { it.fragment is ItemFragment })

        // Selecting from last to first means each selection moves away from the page shown before,
        // ending back on tab 0.
        for (index in items.indices.reversed()) {
            tabs.getTabAt(index)!!.select()
            idle()
            assertEquals(index, activity.viewBinding.viewPager.currentItem)
            val page = items[index].fragment
            // isResumed and an attached view show that the page went through the fragment
            // lifecycle, not just that the pager index moved.
            assertTrue("page $index not shown", page.isResumed)
            assertNotNull(page.view?.parent)
        }
    }

    @Test
    fun backFromAnotherTabReturnsToTheFirst() {
        val activity = start()
        val tabs = activity.viewBinding.tabMain
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        idle()
        assertEquals(tabs.tabCount - 1, activity.viewBinding.viewPager.currentItem)

        // Back on a tab other than the first is expected to return to tab 0 and keep the activity
        // open.
        activity.onBackPressed()
        idle()
        assertEquals(0, activity.viewBinding.viewPager.currentItem)
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aDestroyedScreenLeavesNoObserverOnTheAppsLifecycle() {
        // The process lifecycle is a LifecycleRegistry, whose observerCount is compared before and
        // after a full create-to-destroy cycle; any difference means the activity left an observer
        // registered.
        val appLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = appLifecycle.observerCount
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.pause().stop().destroy()
        idle()
        assertEquals(before, appLifecycle.observerCount)
    }
}
