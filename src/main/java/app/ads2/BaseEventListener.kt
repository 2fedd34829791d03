/*
 * Base class for listeners of typed notification messages, with one overridable handler per
 * message type so that subclasses override only the ones they need. Here only the foreground state
 * is acted on: it sets the paused flag and the lastActivity timestamp. Fixed timeouts, a retry
 * limit and a poll interval are exposed as fields.
 */
package app.ads2

import android.os.SystemClock
import logging.Logger
import app.notify.ActionPayload
import app.notify.ConnectedState
import app.notify.ConnectionEvent
import app.notify.DataPayload
import app.notify.ToggleState as EnabledState
import app.notify.EventTracker
import app.notify.ForegroundState
import app.notify.StopEvent as IdleEvent
import app.notify.InfoPayload as InfoEvent
import app.notify.NetworkEvent
import app.notify.PresenceState
import app.notify.SignalEvent
import app.notify.WifiState
import app.strings.Strings as Decoder

abstract class BaseEventListener {
    var paused = false
    val idleTimeout = 300_000L
    val warnTimeout = 180_000L
    val maxRetries = 8
    val sleepTimeout = 600_000L
    val channelName = Decoder.decrypt("", "")
    val eventName = Decoder.decrypt("", "")
    val eventKey = Decoder.decrypt("", "")
    val sourceTag = Decoder.decrypt("", "")
    val pollInterval = 20_000L

    // elapsedRealtime() when last unpaused, 0 while paused
    var lastActivity = SystemClock.elapsedRealtime()

    /**
     * paused follows isForeground directly, so a move to the background at uptime 5_000 ms clears
     * paused and stores 5_000 in lastActivity.
     */
    fun onStateChanged(message: ForegroundState) {
        Logger.tag(Decoder.decrypt("", ""))
            .log(Decoder.decrypt("", "") + message.isForeground)
        paused = message.isForeground
        lastActivity = if(paused) 0 else SystemClock.elapsedRealtime()
    }

    /**
     * Empty by default, so a message type that a subclass does not override is ignored.
     */
    open fun onEvent(message: EventTracker) {
    }

    open fun onEvent(message: ConnectionEvent) {
    }

    open fun onEvent(message: ConnectedState) {
    }

    open fun onEvent(message: NetworkEvent) {
    }

    open fun onEvent(message: SignalEvent) {
    }

    open fun onEvent(message: DataPayload) {
    }

    open fun onEvent(message: ActionPayload) {
    }

    open fun onEvent(message: InfoEvent) {
    }

    open fun onEvent(message: EnabledState) {
    }

    open fun onEvent(message: IdleEvent) {
    }

    open fun onEvent(message: PresenceState) {
    }

    open fun onEvent(message: WifiState) {
    }

}
