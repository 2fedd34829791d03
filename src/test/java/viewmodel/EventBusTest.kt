/*
 * Checks EventBus delivery against the observer's lifecycle state, a post delay and the sticky
 * flag. The owner's state is set directly, and the main looper is idled after each post. The first
 * test observes through ServiceLocator.get and posts through ServiceLocator.instance.getService,
 * so both must give the same bus.
 */
package viewmodel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    /**
     * Lets a test move the lifecycle state by hand through registry instead of running a real
     * component.
     */
    private class TestOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun postReachesObserverOfThatNameOnlyWhileStarted() {
        val owner = TestOwner().apply { registry.currentState = Lifecycle.State.STARTED }
        val bus = ServiceLocator.get(EventBus::class.java)
        val got = mutableListOf<String>()
        bus.observe<String>(owner, "a", Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { got += it }
        // Runs any work that observe queued on the main looper before the first post.
        idle()

        ServiceLocator.instance.getService(EventBus::class.java).post("a", "one", 0L)
        // Name b has no observer, so "other" must not reach the list.
        bus.post("b", "other", 0L)
        idle()
        assertEquals(listOf("one"), got)

        // CREATED is below the STARTED minimum passed to observe, so "two" must not be delivered.
        owner.registry.currentState = Lifecycle.State.CREATED
        bus.post("a", "two", 0L)
        idle()
        assertEquals(listOf("one"), got)

        // Once the owner is DESTROYED, posts to a must not reach the observer.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        bus.post("a", "three", 0L)
        idle()
        assertEquals(listOf("one"), got)
    }

    @Test
    fun delayedPostArrivesAfterTheDelay() {
        val owner = TestOwner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val bus = EventBus()
        val got = mutableListOf<Int>()
        bus.observe<Int>(owner, "n", Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { got += it }
        idle()

        bus.post("n", 7, 1000L)
        // 999 ms is one short of the 1000 ms delay, so nothing has arrived yet; the next 1 ms
        // reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(999, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<Int>(), got)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(7), got)
    }

    @Test
    fun stickyObserverGetsTheLastValue() {
        val owner = TestOwner().apply { registry.currentState = Lifecycle.State.STARTED }
        val bus = EventBus()
        // Both values are posted before any observer exists; only the observer with sticky set to
        // true gets the latest, "last", and the plain one gets nothing.
        bus.post("s", "first", 0L)
        bus.post("s", "last", 0L)
        idle()

        val sticky = mutableListOf<String>()
        val plain = mutableListOf<String>()
        bus.observe<String>(owner, "s", Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { sticky += it }
        bus.observe<String>(owner, "s", Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { plain += it }
        idle()

        assertEquals(listOf("last"), sticky)
        assertEquals(emptyList<String>(), plain)
    }
}
