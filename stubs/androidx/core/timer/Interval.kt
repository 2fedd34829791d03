package androidx.core.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the repackaged Interval timer (the library is not on Maven Central).
 * Counts from [start] towards [end] (down when start > end, forever when end == -1), one step every
 * [period] [unit] on the main thread; each step calls the [subscribe] blocks, the last one also the
 * [finish] blocks. [resume] goes on only from [pause], as in the library.
 */
open class Interval @JvmOverloads constructor(
    var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0,
) {
    @JvmOverloads
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    enum class State { IDLE, ACTIVE, PAUSE }

    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()
    private var job: Job? = null
    private var lastTick = 0L
    private var resumeDelay = 0L

    var count = start
    var state = State.IDLE
        private set

    fun subscribe(block: Interval.(Long) -> Unit) = apply { subscribers.add(block) }

    fun finish(block: Interval.(Long) -> Unit) = apply { finishers.add(block) }

    fun start() = apply {
        if (state == State.ACTIVE) return this
        state = State.ACTIVE
        count = start
        run(unit.toMillis(initialDelay))
    }

    fun stop() {
        if (state == State.IDLE) return
        job?.cancel()
        state = State.IDLE
        finishers.forEach { it(this, count) }
    }

    fun cancel() {
        if (state == State.IDLE) return
        job?.cancel()
        state = State.IDLE
    }

    fun pause() {
        if (state != State.ACTIVE) return
        job?.cancel()
        state = State.PAUSE
        resumeDelay = (unit.toMillis(period) - (System.currentTimeMillis() - lastTick)).coerceAtLeast(0)
    }

    fun resume() {
        if (state != State.PAUSE) return
        state = State.ACTIVE
        run(resumeDelay)
    }

    fun reset() {
        count = start
        job?.cancel()
        if (state == State.ACTIVE) run(unit.toMillis(initialDelay))
    }

    fun switch() {
        when (state) {
            State.ACTIVE -> stop()
            State.IDLE -> start()
            State.PAUSE -> resume()
        }
    }

    fun life(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) = apply {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == event) cancel() })
    }

    private fun run(firstDelay: Long) {
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(firstDelay)
            while (true) {
                lastTick = System.currentTimeMillis()
                subscribers.forEach { it(this@Interval, count) }
                if (end != -1L && count == end) {
                    state = State.IDLE
                    finishers.forEach { it(this@Interval, count) }
                    return@launch
                }
                if (end != -1L && start > end) count-- else count++
                delay(unit.toMillis(period))
            }
        }
    }
}
