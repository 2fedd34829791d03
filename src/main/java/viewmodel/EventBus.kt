package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Events keyed by name (callers use the event class's name). An observer receives the posts of its name while
 * its owner is at least the given state; a sticky observer also gets the last value posted before it came.
 * Shared app-wide through [ServiceLocator], or per screen through ViewModelProvider(owner).
 */
class EventBus : ViewModel() {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    // Posts and app-wide observers run here until the bus is cleared.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCleared() {
        scope.cancel()
    }

    @Synchronized
    private fun flowOf(name: String, sticky: Boolean): MutableSharedFlow<Any> {
        val flows = if (sticky) stickyEventFlows else eventFlows
        return flows.getOrPut(name) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    fun <T : Any> observe(
        owner: LifecycleOwner,
        name: String,
        state: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.launchWhenStateAtLeast(state) {
        flowOf(name, sticky).collect { value ->
            launch(dispatcher) {
                @Suppress("UNCHECKED_CAST")
                onReceived(value as T)
            }
        }
    }

    /** Delivers [value] to the observers of [name] after [delayMs]; sticky observers coming later get it too. */
    fun post(name: String, value: Any, delayMs: Long) {
        val flows = listOf(flowOf(name, false), flowOf(name, true))
        scope.launch {
            delay(delayMs)
            flows.forEach { it.emit(value) }
        }
    }

    /** Opens the flows of [name] ahead of its first post or observer. */
    fun register(name: String) {
        flowOf(name, false)
        flowOf(name, true)
    }

    /** Forgets [name]: its sticky value is dropped and later observers start afresh. */
    @Synchronized
    fun unregister(name: String) {
        eventFlows.remove(name)
        stickyEventFlows.remove(name)
    }

    /** Number of observers now collecting [name]. */
    @Synchronized
    fun count(name: String): Int =
        (eventFlows[name]?.subscriptionCount?.value ?: 0) + (stickyEventFlows[name]?.subscriptionCount?.value ?: 0)

    companion object {
        /** Runs [onReceived] for each post of [name] on the app-wide bus while the app process is alive. */
        fun registerEvent(name: String, onReceived: (Any) -> Unit): Job =
            ServiceLocator.get(EventBus::class.java).let { bus ->
                bus.scope.launch { bus.flowOf(name, false).collect { onReceived(it) } }
            }
    }
}
