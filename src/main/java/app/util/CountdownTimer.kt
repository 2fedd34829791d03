package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlinx.coroutines.launch

/**
 * A seconds countdown in a coroutine scope: [onTick] gets the seconds left, from the start value down
 * to 0, one a second; then the finish callback runs. The screens name the length and the finish
 * callback in several ways (seconds/delay/durationSec/timerSeconds, onFinish/onFinished).
 */
object CountdownTimer {

    // count ticks, one every interval: emits count-1 down to 0
    fun ticker(interval: Duration, count: Int): Flow<Int> = flow {
        for (left in count - 1 downTo 0) {
            delay(interval)
            emit(left)
        }
    }

    fun start(
        seconds: Int = 0,
        scope: CoroutineScope,
        onTick: (Int) -> Unit = {},
        delay: Int? = null,
        durationSec: Int? = null,
        onFinished: (() -> Unit)? = null,
        onFinish: () -> Unit = {},
        onFinally: (() -> Unit)? = null,
    ): Job {
        val total = delay ?: durationSec ?: seconds
        return scope.launch {
            for (remaining in total downTo 0) {
                onTick(remaining)
                if (remaining > 0) {
                    delay(1000)
                }
            }
            (onFinished ?: onFinally ?: onFinish)()
        }
    }

    fun startCountdown(
        timerSeconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit = {},
        onFinish: () -> Unit = {},
    ): Job = start(timerSeconds, scope, onTick, onFinish = onFinish)
}
