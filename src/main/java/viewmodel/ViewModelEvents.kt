/*
 * Registers, unregisters and counts events by class name on an EventBus, either one scoped to a
 * ViewModelStoreOwner through ViewModelProvider or one fetched from ServiceLocator. It also adds a
 * helper that runs a block once a lifecycle reaches a given state.
 */
package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <T> getGlobalCount(event: Class<T>): Int =
    ServiceLocator.get(EventBus::class.java).count(event.name)

fun <T> register(scope: ViewModelStoreOwner, event: Class<T>) {
    // ViewModelProvider returns the same EventBus for the same store owner, so register,
    // unregister and getCount with one owner act on shared counts.
    ViewModelProvider(
        scope
    ).get<EventBus>(EventBus::class.java).register(event.getName())
}

fun <T> unregister(scope: ViewModelStoreOwner, event: Class<T>) {
    ViewModelProvider(
        scope
    ).get<EventBus>(EventBus::class.java).unregister(event.getName())
}

fun <T> registerGlobal(event: Class<T>) =
    ServiceLocator.get(EventBus::class.java).register(event.name)

fun <T> unregisterGlobal(event: Class<T>) =
    ServiceLocator.get(EventBus::class.java).unregister(event.name)

fun <T> getCount(scope: ViewModelStoreOwner, event: Class<T>): Int =
    ViewModelProvider(scope).get<EventBus>(EventBus::class.java).count(event.name)

/**
 * The coroutine is tied to lifecycleScope and cancelled on destroy; the block only runs while the
 * state is at least minState.
 */
fun <T> LifecycleOwner.launchWhenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): Job =
    lifecycleScope.launch { lifecycle.whenStateAtLeast(minState, block) }
