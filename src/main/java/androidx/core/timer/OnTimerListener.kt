package androidx.core.timer

/** What a [CountDownTimerImpl] reports: each tick with the time left, the end, and a cancel (release). */
interface OnTimerListener {
    fun onTick(remainingTime: Long)

    fun onFinish()

    fun onCancel()
}
