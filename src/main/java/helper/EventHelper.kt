package helper

import app.strings.Strings
import kotlin.jvm.internal.Intrinsics
import viewmodel.EventBus

object EventHelper {

    /** Checks the event name (its label hidden behind str/key), then posts [value] under [name]. */
    fun reportEvent(str: String, key: String, checkedName: String?, eventBus: EventBus, name: String, value: Any, delayMs: Long) {
        Intrinsics.checkNotNullExpressionValue(checkedName, Strings.decrypt(str, key))
        eventBus.post(name, value, delayMs)
    }
}
