package QuanoRio

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.task.mobile.ui.core.R
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import checkin.CheckInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import org.robolectric.Shadows.shadowOf
import neo.android.ctscroge.tjb.AppStart
import neo.android.ctscroge.tjb.R as AppR
import org.robolectric.annotation.Config
import streak.StreakManager
import java.util.concurrent.Executor

/**
 * From the start, the home grid's card opens the check-in screen (first visit: the countdown gate, the 7-day expiry, a quota of 9) and signs once
 * through reward ad 2000. The status bar colour is hidden (Color.parseColor("")): HiddenColorShadow answers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class CheckInActivityTest {

    private val lottieExecutor = LottieTask.EXECUTOR

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
        // the animations are named by hidden asset names: they are left unloaded
        LottieTask.EXECUTOR = Executor { }
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        LottieTask.EXECUTOR = lottieExecutor
        FakeAd.lastShown = null
    }

    @Test
    fun opensAndSignsOnceByAd() {
        FakeAd.prices["qr-reward"] = 100
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(2000, "qr-reward"))
        // from the start: the launcher to the home screen, then the home grid's check-in card
        val home = AppStart.toHome()
        AppStart.idle(100)
        shadowOf(home.application).clearNextStartedActivities()
        AppStart.tapCard(home, AppStart.homeTab(home).cards.indexOfFirst { it.titleRes == AppR.string.home_func_check_in_title })
        val opened = shadowOf(home.application).nextStartedActivity
        assertEquals(CheckInActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(CheckInActivity::class.java, opened).setup().get()
        LottieCompositionFactory.clearCache(activity)
        val binding = activity.viewBinding

        // first visit: the 3 s countdown gate, the streak started (6 days left), the quota reset to 9
        assertTrue(activity.supportFragmentManager.fragments.any { it is CountdownDialog })
        assertEquals(activity.getString(R.string.check_in_days, "6"), binding.daysText.text.toString())
        assertEquals(activity.getString(R.string.check_in_remaining, "9"), binding.remainingText.text.toString())
        ScreenTestSupport.waitFor { binding.dayList.adapter!!.itemCount == 7 }

        binding.signButton.performClick()
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        assertSame(binding.scrollView, FakeAd.lastShown!!.shownIn)

        // the ad watched to its end: one sign taken from today's quota, and the session grant opens
        FakeAd.lastShown!!.reportDisplayEnd()
        assertEquals(8, StreakManager.remainingCount())
        assertEquals(activity.getString(R.string.check_in_remaining, "8"), binding.remainingText.text.toString())
        ScreenTestSupport.advance(0)
        assertTrue(activity.supportFragmentManager.fragments.any { it is RewardInfoDialog })
        LottieCompositionFactory.clearCache(activity)
    }

    @Test
    fun theDayListHearsOfTheStepsOnceTheyAreRead() {
        val viewModel = CheckInViewModel(RuntimeEnvironment.getApplication())
        val seen = Collections.synchronizedList(mutableListOf<List<Int>>())
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.itemsFlow.collect { seen += it.map { day -> day.state } } }
        viewModel.loadSteps()
        ScreenTestSupport.waitFor { seen.size == 2 }
        watching.cancel()
        // no day recorded yet: the first is the next to sign
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), seen[1])
    }
}
