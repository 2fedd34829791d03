package app.messages

import ZenvoTro.TaskManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.wallet.WalletManager
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.EventBus
import viewmodel.ServiceLocator

// Through TaskManager.runTask as the ad callbacks call it (the App sets its controller): run c pays by the
// run count (base 5000 - 1332 with the default remote config), the wallet grows by it and a TaskRewardEvent is posted.
@RunWith(RobolectricTestRunner::class)
class RewardTableTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun runTaskPaysByRunCountAtEachStepEdge() {
        // The wallet's process-wide ad counter (started by other tests' wallet screens) keeps its count under the same
        // hidden preference key as the run count (README, "Hidden strings"): this test reads the reward table alone
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val processState = process.currentState
        process.currentState = Lifecycle.State.CREATED
        val events = mutableListOf<TaskRewardEvent>()
        ServiceLocator.get(EventBus::class.java).observe<TaskRewardEvent>(
            Owner(), TaskRewardEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { events += it }
        shadowOf(Looper.getMainLooper()).idle()

        val expected = List(24) { c ->
            when {
                c < 3 -> 487; c < 6 -> 267; c < 10 -> 102; c < 14 -> 47; c < 18 -> 18; c < 22 -> 3; else -> 1
            }
        }
        expected.forEachIndexed { c, reward ->
            val before = WalletManager.cashAmountState.value
            TaskManager.runTask("pos$c", null)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("run $c", reward, WalletManager.cashAmountState.value - before)
            assertEquals(TaskRewardEvent("pos$c", reward), events.last())
        }
        assertEquals(24, events.size)
        assertEquals(100f, TaskManager.progress)
        process.currentState = processState
    }
}
