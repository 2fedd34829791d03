package MibeZo

import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class RewardDialogFragmentTest {

    private val lottieExecutor = LottieTask.EXECUTOR

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        // A load of the hidden animation name that an earlier test left finished in Lottie's task cache would fail at once,
        // before this test sets its failure listener; so would one that Lottie's own thread ends first: it is left unloaded
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
        LottieTask.EXECUTOR = Executor { }
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        LottieTask.EXECUTOR = lottieExecutor
    }

    @Test
    fun afterThreeSecondsItAsksForSlot2001AndNoFillEndsWithTheNotice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialogFragment()
        dialog.show(activity.supportFragmentManager, "reward")
        activity.supportFragmentManager.executePendingTransactions()
        // The animation's asset name is hidden ("" here): no such asset, and Lottie's default answer is to throw
        dialog.binding.animationView.setFailureListener { }
        ScreenTestSupport.advance(1000)
        assertEquals(View.VISIBLE, dialog.binding.countdownText.visibility)

        ScreenTestSupport.advance(2100)
        assertEquals(View.GONE, dialog.binding.countdownText.visibility)
        assertFalse(dialog.binding.adButton.isClickable)
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > 0 }
    }
}
