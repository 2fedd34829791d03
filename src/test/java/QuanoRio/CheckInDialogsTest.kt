/*
 * Checks StreakManager's grant table and the two check-in dialogs against two preference values
 * the tests seed: a stored total and a session counter. Showing a RewardInfoDialog adds the next
 * level's weight to the total and increments the counter. Recreating the activity must restore the
 * dialog without granting a second time. ProgressSheetDialog's bar follows the stored total.
 * Lottie's shared executor is replaced with a no-op in setUp and restored in tearDown, so later
 * tests get the real one back.
 */
package QuanoRio

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import app.prefs.AppPreferences
import app.strings.Strings
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import streak.StreakManager
import java.util.concurrent.Executor

/**
 * The session grant of RewardInfoDialog (7990 first, then (9900 - sum) / m) and the progress sheet's bar
 * (total / 100). The session counter and the total sit under hidden keys ("" here).
 */
@RunWith(RobolectricTestRunner::class)
class CheckInDialogsTest {

    /**
     * The original executor is captured when the class is constructed, before setUp replaces it,
     * so tearDown can put it back.
     */
    private val lottieExecutor = LottieTask.EXECUTOR
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
        // the animations are named by hidden asset names: they are left unloaded
        LottieTask.EXECUTOR = Executor { }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        LottieTask.EXECUTOR = lottieExecutor
        LottieCompositionFactory.clearCache(activity)
    }

    @Test
    fun theGrantTableStartsAt7990AndSharesWhatIsLeftOf9900() {
        // Maps every level from 0 through MAX_LEVELS inclusive, so the sum and the last element
        // cover the whole table.
        val levels = (0..StreakManager.MAX_LEVELS).map(StreakManager::weightOf)
        assertEquals(listOf(7990, 382, 305, 244, 195, 156, 62), levels.take(7))
        // After the first grant, 9900 − 7990 leaves 1910 to share out. Every later level fits
        // inside it, and the whole table sums to 9 less than 9900.
        assertEquals(9891, levels.sum())
        // the grant never falls under 1, also past the table
        assertEquals(1, levels.last())
        assertEquals(1, StreakManager.weightOf(StreakManager.MAX_LEVELS + 1))
    }

    /**
     * Running pending transactions at once makes the dialog's view and its preference writes exist
     * before the caller asserts.
     */
    private fun show(dialog: androidx.fragment.app.DialogFragment) {
        dialog.show(activity.supportFragmentManager, "f3")
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun aGrantShownBeforeARotationIsNotGrantedAgainAfterIt() {
        // Seeds a total of 7990 and a counter of 1, so the only grant expected is level 1's 382.
        AppPreferences.putLong(Strings.decode("", ""), 7990L)
        AppPreferences.putInt(Strings.decode("", ""), 1)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RewardInfoDialog.newInstance().show(controller.get().supportFragmentManager, "f3")
        controller.get().supportFragmentManager.executePendingTransactions()

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under its tag. The total must grow by 382 only once and the counter must reach 2,
        // not 3, so the restored dialog must not grant again.
        controller.recreate()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("f3") as RewardInfoDialog
        assertEquals(7990L + 382, AppPreferences.getLong(Strings.decode("", ""), 0L))
        assertEquals(2, AppPreferences.getInt(Strings.decode("", ""), 0))
        // The restored dialog shows the same total, formatted with StreakManager.formatMoney.
        assertEquals(StreakManager.formatMoney(7990L + 382), restored.binding.countText.text.toString())
    }

    @Test
    fun eachSessionGrantsTheNextLevelAndTheSheetShowsTheTotal() {
        // the new-user grant has stored 7990 as the total; the session counter starts at 1
        AppPreferences.putLong(Strings.decode("", ""), 7990L)
        AppPreferences.putInt(Strings.decode("", ""), 1)

        val first = RewardInfoDialog.newInstance()
        show(first)
        assertEquals(7990L + 382, AppPreferences.getLong(Strings.decode("", ""), 0L))
        assertEquals(StreakManager.formatMoney(7990L + 382), first.binding.countText.text.toString())
        first.dismiss()

        // The second dialog grants level 2: 7990 + 382 + 305 = 8677, and the counter becomes 3.
        show(RewardInfoDialog.newInstance())
        assertEquals(7990L + 382 + 305, AppPreferences.getLong(Strings.decode("", ""), 0L))
        assertEquals(3, AppPreferences.getInt(Strings.decode("", ""), 0))

        // the sheet's bar: total / 100, animated over 800 ms
        val sheet = ProgressSheetDialog.newInstance()
        show(sheet)
        // 1000 ms outlasts the animation, so the bar has settled. With integer division, 8677 /
        // 100 = 86.
        ScreenTestSupport.advance(1000)
        assertEquals(86, sheet.binding.progressBar.progress)
    }
}
