/*
 * Turns load results into onAdReady or onLoadFailed, with a timer on the main looper started in
 * the constructor. If the timer fires before cancel, it reports onLoadFailed, and any later result
 * is dropped. Once cancel runs, the timer reports nothing.
 */
package ad.loader

import ad.cache.FlyweightAd
import android.os.Handler
import android.os.Looper
import android.os.Message
import logging.Logger
import app.strings.Strings
import kotlin.jvm.JvmOverloads

/**
 * The timeout defaults to 7000 ms. The subclass hooks run only later, from the handler or a result
 * callback, never during construction.
 */
abstract class AdLoadTimeout @JvmOverloads constructor(
    timeMills: Long = 7000
) : AdLoadListener {
    private val timeoutHandler: Handler
    private var timedOut = false
    private var canceled = false

    init {
        timeoutHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!canceled) {
                    Logger.debug(
                        Strings.decrypt(
                            "",
                            ""
                        )
                    )
                    onLoadFailed()
                }
                // Set even when canceled, so any onAdLoaded or onAdFailed arriving afterwards is
                // ignored.
                timedOut = true
            }
        }

        timeoutHandler.sendEmptyMessageDelayed(1, timeMills)
    }

    fun cancel() {
        canceled = true
        timeoutHandler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Logger.debug(
            Strings.decrypt(
                "",
                ""
            ) + adFlyweight
        )
        // Stops the timer before forwarding, so a success cannot also be reported as a timeout
        // failure.
        cancel()
        if (!timedOut) {
            onAdReady(adFlyweight)
        }
    }

    override fun onAdFailed() {
        Logger.debug(
            Strings.decrypt(
                "",
                ""
            )
        )
        cancel()
        if (!timedOut) {
            onLoadFailed()
        }
    }

    abstract fun onAdReady(adFlyweight: FlyweightAd)

    abstract fun onLoadFailed()
}
