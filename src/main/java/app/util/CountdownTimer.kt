package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A seconds countdown in a coroutine scope: [onTick] gets the seconds left, from the start value down
 * to 0, one a second; then the finish callback runs. The screens name the length and the finish
 * callback in several ways (seconds/delay/durationSec/timerSeconds, onFinish/onFinished).
 */
object CountdownTimer {

    fun start(
        seconds: Int = 0,
        scope: CoroutineScope,
        onTick: (Int) -> Unit = {},
        delay: Int? = null,
        durationSec: Int? = null,
        onFinished: (() -> Unit)? = null,
        onFinish: () -> Unit = {},
    ): Job {
        val total = delay ?: durationSec ?: seconds
        return scope.launch {
            for (remaining in total downTo 0) {
                onTick(remaining)
                if (remaining > 0) {
                    delay(1000)
                }
            }
            (onFinished ?: onFinish)()
        }
    }

    fun startCountdown(
        timerSeconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit = {},
        onFinish: () -> Unit = {},
    ): Job = start(timerSeconds, scope, onTick, onFinish = onFinish)
}
