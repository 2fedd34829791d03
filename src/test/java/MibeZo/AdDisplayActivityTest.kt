package MibeZo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDisplayActivityTest {

    @Test
    fun withNoAdItFinishesWithResult1012() {
        val activity = Robolectric.buildActivity(AdDisplayActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { activity.isFinishing }
        assertEquals(1012, shadowOf(activity).resultCode)
    }
}
