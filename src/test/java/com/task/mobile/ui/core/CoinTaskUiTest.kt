package com.task.mobile.ui.core

import app.ads.FragmentDialogs
import app.ads.createCoinDialog
import app.ads.getDialogType
import app.progress.LoadingDialogWithSoundFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoinTaskUiTest {

    @Test
    fun withTheChannelOfThisBuildTheFactoryGivesTheFirstVariantOfEachDialog() {
        // no channel source answers here, so the channel is the (hidden, empty) default: each first branch runs
        assertEquals("", getChannel())
        assertTrue(createCoinDialog() is app.wallet.CoinRewardDialogFragment)
        assertTrue(createTaskDialog() is LoadingDialogWithSoundFragment)
        assertTrue(createController() is app.wallet.RewardAdDialog)
        assertTrue(createCashTask("1") is app.wallet.CashDialogFragment2)
        assertTrue(createCoinTask(5) is app.reward.dialog.CoinRewardDialog)
        assertTrue(createTaskForPosition("") is app.reward.dialog.CoinTaskDialog)
        assertTrue(createDefaultDialog() is app.reward.RewardAdDialog)
        // the home fragment reaches the same factory through FragmentDialogs
        assertEquals(getChannel(), FragmentDialogs.getDialogType())
        assertTrue(FragmentDialogs.createCoinDialog() is app.wallet.CoinRewardDialogFragment)
    }
}
