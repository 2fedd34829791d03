package app.wallet

import ad.cache.AdTestSetup
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.messages.CompletedReward
import app.messages.TaskRewardEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.EventBus
import viewmodel.ServiceLocator

/** Once the wallet's observers run, each rewarded ad adds one to the ad count, a completed reward two. */
@RunWith(RobolectricTestRunner::class)
class WalletManagerTest {

    @Test
    fun rewardEventsRaiseTheAdCount() {
        AdTestSetup.host()
        // the process is started (STARTED) while one of its screens is
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        WalletManager.startObservers()
        shadowOf(Looper.getMainLooper()).idle()
        val bus = ServiceLocator.get(EventBus::class.java)
        val before = WalletManager.getAdCount()

        bus.post(TaskRewardEvent::class.java.name, TaskRewardEvent("", 10), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        // an event without a task position counts nothing
        assertEquals(before, WalletManager.getAdCount())
        bus.post(TaskRewardEvent::class.java.name, TaskRewardEvent("task", 10), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, WalletManager.getAdCount())
        bus.post(CompletedReward::class.java.name, CompletedReward(10), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 3, WalletManager.getAdCount())
    }
}
