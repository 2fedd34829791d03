package com.task.mobile.ui.core

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import app.ads.FragmentDialogs
import exit.HiddenColorShadow
import app.prefs.AppPreferences
import app.reward.dialog.CoinRewardDialog
import app.reward.dialog.CoinTaskDialog
import app.reward.dialog.RewardListener
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * createRewardDialog, as the games, the quiz and the message list call it: the channel's task dialog (this build's
 * channel picks CoinTaskDialog) takes their reward listener and, once the task's reward comes, hands it on to the coin popup.
 * CoinTaskDialog parses two hidden colours (Color.parseColor("")), which the shadow answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class CreateRewardDialogTest {

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        // five ads watched (the wallet's ad count, under its hidden key): the dialog's "n to go" text, which spans
        // around hidden markers, is not built
        AppPreferences.putInt("", 5)
    }

    @After
    fun tearDown() {
        AppPreferences.remove("")
        ScreenTestSupport.forgetHiddenInflaterName()
    }

    @Test
    fun theTaskRewardOpensTheCoinPopupWithTheCallersListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val listener = RewardListener { }
        val dialog = createRewardDialog("")
        dialog.setOnRewardListener(listener)
        val manager = activity.supportFragmentManager
        FragmentDialogs.showDialog("", "", manager, "", "", dialog, manager)
        ScreenTestSupport.waitFor { dialog.isResumed }
        assertTrue(dialog is CoinTaskDialog)

        // the step its TaskRewardEvent observer takes when no ad comes first (the bus is app-wide: a posted event would
        // also reach the observers other screens left behind)
        (dialog as CoinTaskDialog).showCoinReward(120)
        ScreenTestSupport.waitFor { manager.fragments.any { it is CoinRewardDialog } }
        val popup = manager.fragments.first { it is CoinRewardDialog } as CoinRewardDialog
        assertSame(listener, popup.rewardListener)
    }
}
