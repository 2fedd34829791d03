/*
 * Forwards an event, its data and a time to the given tracker, but only after requiring a string
 * value to be non-null.
 */
package app.reward.dialog

import kotlin.jvm.internal.Intrinsics
import app.strings.Strings as Encryptor
import viewmodel.EventBus as EventTracker
import kotlin.Any as EventData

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
        // A null value makes this throw NullPointerException with a message built from the
        // decrypted pair, so the post below never runs.
        Intrinsics.checkNotNullExpressionValue(value, Encryptor.decrypt(s0, s1))
        tracker.post(event, data, time)
    }

    /** The same report under the name the coin dialog calls it by (`EventPoster.post`). */
    @JvmStatic
    fun post(s0: String, s1: String, value: String?, tracker: EventTracker, event: String, data: EventData, time: Long) =
        reportEvent(s0, s1, value, tracker, event, data, time)

}
