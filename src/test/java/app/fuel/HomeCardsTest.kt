/*
 * Taps every card on the home tab in order, records what each one opens, and checks the result
 * against expected and that only cards in hiddenStops threw. Each tap is followed by draining
 * fragment transactions and idling. The walk then looks, in a fixed order, for a started activity,
 * a new dialog fragment, a showing plain dialog, a showing popup window and a permission request.
 * Whatever opened is closed so the next card starts from the home screen. A second test follows
 * two coin popups' ad buttons to the host's loading hints.
 */
package app.fuel

import android.Manifest
import android.content.pm.PackageManager
import MibeZo.ScreenTestSupport
import app.notify.ForegroundService
import com.airbnb.lottie.LottieTask
import exit.HiddenColorShadow
import neo.android.ctscroge.tjb.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class HomeCardsTest {

    /**
     * Kept so tearDown can put back Lottie's own executor, since the field is shared by every test
     * in the process.
     */
    private val lottieExecutor = LottieTask.EXECUTOR

    @Before
    fun setUp() {
        // Must run before AppStart builds any screen; tearDown undoes it so other test classes
        // keep the default.
        ScreenTestSupport.answerHiddenInflaterName()
        // Lottie answers on the calling thread, so an animation's failure comes while its screen is set up
        LottieTask.EXECUTOR = Executor { it.run() }
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        LottieTask.EXECUTOR = lottieExecutor
    }

    /** What each home card opens: a screen (with the fragment a host shows), a dialog, a popup or a request. */
    private val expected = listOf(
        "com.task.mobile.ui.core.FragmentHostActivity app.search.BusLineFragment",
        "app.strings.HostActivity",
        "com.task.mobile.ui.core.FragmentHostActivity search.SearchFragment",
        "com.task.mobile.ui.core.FragmentHostActivity app.fuel.CostSummaryFragment",
        "com.task.mobile.ui.core.FragmentHostActivity app.notes.NotesFragment",
        "app.wallet.RewardDialogFragment2",
        "app.wallet.WalletFragment",
        "app.wallet.WithdrawFragment",
        "app.wallet.WithdrawAdFragment",
        "app.reward.dialog.WithdrawDialog",
        "app.wallet.WithdrawalActivity",
        "app.wallet.CashDialogFragment",
        "app.wallet.CashOutDialog",
        "app.wallet.WalletFragment",
        "app.dialog.bounce.BounceMenuDialog",
        "app.reward.RewardAdDialog",
        "app.reward.dialog.CoinRewardDialog",
        "app.reward.dialog.RewardAdDialog",
        "app.reward.dialog.CoinTaskDialog",
        "rewarddialog.RewardDialog",
        "app.fuel.RewardDialog",
        "popup",
        "app.reward.dialog.HintDialog",
        "app.progress.LoadingDialogWithSoundFragment",
        "progress.ProgressDialogFragment",
        "app.dialog.ProgressDialog",
        "app.fuel.DelayedDismissDialog",
        "app.ads.MenuSheetFragment",
        "app.main.MileageEntry",
        "app.search.ConfirmActivity",
        "MibeZo.RewardDialogFragment",
        "exit.ExitAdActivity",
        "promo.PromoDialog",
        "adscreen.AdActivity",
        "MibeZo.AdLoadingDialog",
        "MibeZo.AdDialogFragment",
        "MibeZo.RewardDialog",
        "MibeZo.RewardFragment",
        "MibeZo.DelayedAdActivity",
        "app.wallet.WalletActivity",
        "app.wallet.RewardHomeActivity",
        "app.wallet.CoinRewardActivity",
        "app.wallet.RewardCoinActivity",
        "app.wallet.WithdrawActivity",
        "app.wallet.WithdrawFragment2",
        "QuanoRio.CheckInActivity",
        "app.reward.dialog.CoinRewardDialog3",
        "app.reward.dialog.SliderDialogFragment",
        "reward.RewardCoinDialog",
        "dialog.RewardDialogFragment",
        "dialog.AdRewardDialog",
        "app.reward.dialog.ConfirmDialog",
        "app.reward.dialog.ConfirmDialog2",
        "app.reward.dialog.MessageDialogFragment",
        "app.reward.dialog.CoinRewardDialog2",
        "dialog.AdDialogActivity",
        "com.task.mobile.ui.core.FragmentHostActivity com.b.w.mob.ui.solnerel.SolneRelFragment",
        "com.task.mobile.ui.core.FragmentHostActivity app.messages2.ChatListFragment",
        "com.task.mobile.ui.core.FragmentHostActivity com.app.mobile.ui.qa.QuizFragment",
        "com.task.mobile.ui.core.FragmentHostActivity com.app.mobile.ui.pwheel.WheelFragment",
        "com.task.mobile.ui.core.FragmentHostActivity app.profile.ProfileFragment",
        "Ef2207ffffE.AboutActivity",
        "PrideLin.AccountDeleteActivity",
        "wxlogin.WechatLoginActivity",
        "com.task.mobile.ui.core.FragmentHostActivity VelbeVex.WebPageFragment",
        "nothing",
        "com.dravorio.mobile.ui.flop.FlopActivity",
        "com.task.mobile.ui.core.FragmentHostActivity com.dorvara.mobile.ui.crossword.CrosswordFragment",
        "app.progress.StatusProgressDialog",
        "permission 111",
    )

    /**
     * Cards whose screen stops as coded at a hidden name (README, "Hidden strings") even with the hidden colour and
     * inflater name answered: a span placed by the index of a hidden text or a Lottie animation named by
     * one (one of those fails in a coroutine of its own, so the walk doesn't see it), or the heads-up
     * notice's notification service asked for by a hidden name. No other card may stop.
     */
    private val hiddenStops = setOf(18, 27, 30, 35, 65)

    @Test
    fun fromTheStartEachHomeCardOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val home = AppStart.toHome()
        val tab = AppStart.homeTab(home)
        // The expected list is matched by position, so it needs one entry per card, in card order.
        assertEquals(expected.size, tab.cards.size)
        // Drops activities started while reaching the home screen, so the first card's check sees
        // only its own.
        shadowOf(app).clearNextStartedActivities()
        fun dialogs() = AppStart.dialogs(home)

        val opened = mutableListOf<String>()
        val stopped = mutableSetOf<Int>()
        for (index in expected.indices) {
            // These are the dialog fragments shown before the tap; anything not in this list
            // afterwards was opened by this card.
            val before = dialogs()
            try {
                AppStart.tapCard(home, index)
                home.supportFragmentManager.executePendingTransactions()
                tab.childFragmentManager.executePendingTransactions()
            } catch (e: RuntimeException) {
                // A card that throws still gets its result recorded, so a stop shows up in both
                // the opened list and the stopped set.
                stopped += index
            }
            val dialog = dialogs().firstOrNull { it !in before }
            try {
                AppStart.idle(100)
            } catch (e: RuntimeException) {
                stopped += index
            }
            // Only intents with an explicit component are counted; any other started intent reads
            // as if nothing started.
            val started = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
            val plain = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // When nothing has appeared after 100 ms, a further 5.1 seconds of idling gives late
            // openers time before popups and requests are checked.
            if (started == null && dialog == null && plain == null) AppStart.idle(5100)
            val popup = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }
            val request = shadowOf(home).lastRequestedPermission
            // The first match wins, so a card that both starts an activity and shows a dialog is
            // recorded by its activity.
            opened += when {
                // For FragmentHostActivity the first string extra is the fragment's class, giving
                // the activity name followed by the fragment class, as in the expected list.
                started != null -> listOfNotNull(started.component!!.className,
                    started.extras?.keySet()?.map { started.getStringExtra(it) }?.firstOrNull()).joinToString(" ")
                dialog != null -> dialog.javaClass.name
                plain != null -> plain.javaClass.name
                popup != null -> "popup"
                request != null -> "permission ${request.requestCode}"
                else -> "nothing"
            }
            // Removing this card's dialog fragments at once keeps the next card's before-snapshot
            // accurate; a failure here also counts as a stop for this card.
            dialogs().filter { it !in before }.forEach {
                try {
                    it.parentFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                } catch (e: RuntimeException) {
                    stopped += index
                }
            }
            plain?.dismiss()
            popup?.dismiss()
            // Clears anything still queued so the next card's nextStartedActivity is its own.
            shadowOf(app).clearNextStartedActivities()
        }
        assertEquals(expected, opened)
        // Only stopped minus hiddenStops must be empty, so a listed card that happens to open
        // cleanly still passes.
        assertEquals("cards stopped by something other than a hidden name", emptySet<Int>(), stopped - hiddenStops)

        // The last card asks for the notification permission with MainActivity's code 111; granted, it starts the foreground service
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        // Feeds back a grant under request code 111, as the system would after the last card's
        // request.
        home.onRequestPermissionsResult(111, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The grant must lead to a started ForegroundService.
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    /**
     * The coin popups' ad buttons put up the host's loading hints while the ad loads and take them down when it
     * fails: card 17's watch-ad button the loading sheet (the home stays open), card 16's coin tap the message dialog.
     */
    @Test
    fun theCoinPopupsAdButtonsShowTheHostsLoadingHints() {
        val home = AppStart.toHome()
        // Card 17 opens app.reward.dialog.RewardAdDialog per the expected list; single() fails if
        // the tap opened none or several.
        AppStart.tapCard(home, 17)
        AppStart.idle(100)
        val byAd = AppStart.dialogs(home).filterIsInstance<app.reward.dialog.RewardAdDialog>().single()
        byAd.requireBinding().watchAdButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        // The ad load fails here, yet the home activity must not finish.
        assertFalse(home.isFinishing)
        assertTrue(home.hintSheet.isAdded)
        // Closed synchronously so that card 16's lookup finds only its own popup.
        byAd.dismissNow()

        AppStart.tapCard(home, 16)
        // This is a longer wait than card 17's before the coin popup is looked up.
        AppStart.idle(1600)
        val coins = AppStart.dialogs(home).filterIsInstance<app.reward.dialog.CoinRewardDialog>().single()
        // Baseline count; a toast beyond it marks the ad failure, after which the message dialog
        // must be gone.
        val toasts = ShadowToast.shownToastCount()
        coins.requireBinding().coinIcon.performClick()
        home.supportFragmentManager.executePendingTransactions()
        assertTrue(home.defaultDialog.isAdded)
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        // Pending transactions run so that the dialog's removal is visible to isAdded.
        home.supportFragmentManager.executePendingTransactions()
        assertFalse(home.defaultDialog.isAdded)
    }
}
