package androidx.core.timer

import android.os.CountDownTimer

/**
 * A count-down of [total] ms ticking every [interval] ms that can pause and go on from where it stopped
 * (android.os.CountDownTimer runs each stretch). [release] cancels it for good.
 */
class CountDownTimerImpl(private val total: Long, private val interval: Long) {

    var onTimerListener: OnTimerListener? = null

    private var remaining = total
    private var timer: CountDownTimer? = null

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(remaining, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remaining = millisUntilFinished
                onTimerListener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remaining = 0
                onTimerListener?.onFinish()
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun release() {
        pause()
        onTimerListener?.onCancel()
        onTimerListener = null
    }
}
