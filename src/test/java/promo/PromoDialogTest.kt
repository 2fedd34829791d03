package promo

import MibeZo.PopupDialog
import MibeZo.ScreenTestSupport
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The promo popup counts down from 7 s, asks for banner 1042 after 3 s (no fill: its container stays hidden),
// and at the end acts as if the icon was tapped: the ad popup opens and the promo closes.
@RunWith(RobolectricTestRunner::class)
class PromoDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun countsDownTakesTheNoFillPathAndOpensTheAdPopup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val promo = PromoDialog()
        promo.show(activity.supportFragmentManager, "promo")
        ScreenTestSupport.advance(100)
        assertTrue(promo.isAdded)
        assertTrue(promo.binding.countdownText.text.toString().toInt() in 1..7)

        ScreenTestSupport.advance(3000)
        repeat(50) { ScreenTestSupport.advance(20); Thread.sleep(10) }
        assertEquals(View.GONE, promo.binding.adContainer.visibility)

        ScreenTestSupport.advance(5000)
        assertFalse(promo.isAdded)
        assertTrue(activity.supportFragmentManager.fragments.any { it is PopupDialog && it.isAdded })
    }
}
