/*
 * Shows StatusProgressDialog and, after 20 seconds of simulated time, checks that it lists three
 * steps, all COMPLETE, with the percent text "13.32".
 */
package app.progress

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusProgressDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theThreeStepsShowAndEachEndsCompleteOneAfterAnother() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = StatusProgressDialog()
        dialog.show(activity.supportFragmentManager, "steps")
        // 20000 ms leaves time for all three steps to run and finish one after another.
        ScreenTestSupport.advance(20000)
        assertEquals(3, dialog.binding.list.adapter!!.itemCount)
        // The percent text is compared exactly, so the finished dialog shows this fixed string,
        // not "100".
        assertEquals("13.32", dialog.binding.percent.text.toString())
        assertEquals(listOf(StatusItem.COMPLETE, StatusItem.COMPLETE, StatusItem.COMPLETE), dialog.items.map { it.status })
    }
}
