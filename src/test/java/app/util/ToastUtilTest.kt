/*
 * Checks that ToastUtil shows a message as a toast once AppContext holds the application.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilTest {

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aMessageIsShownAsAToast() {
        ToastUtil.showToastMessage("saved")
        // Idling runs the toast even if it was posted to the main looper rather than shown
        // directly.
        ShadowLooper.idleMainLooper()

        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }
}
