package app.reward.dialog

import kotlin.jvm.internal.Intrinsics
import app.strings.Strings as Encryptor
import tracking.EventTracker
import wallet.EventData

/**
 * 事件上报工具类
 */
object EventReporter {
    @JvmStatic
    fun reportEvent(
        s0: String,
        s1: String,
        value: String?,
        tracker: EventTracker,
        event: String,
        data: EventData,
        time: Long,
    ) {
        Intrinsics.checkNotNullExpressionValue(value, Encryptor.decrypt(s0, s1))
        tracker.track(event, data, time)
    }

}
