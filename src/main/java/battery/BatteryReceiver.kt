/*
 * Reads battery extras from each broadcast intent and scales the temperature down when it is above
 * 100. When a listener is set, it adds a capacity read through reflection and delivers a
 * BatteryInfo. Extra keys, the class and method names, and the filter action all come from
 * Decoder.decrypt. Register the receiver with the filter from createIntentFilter().
 */
package battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.strings.Strings as Decoder

/**
 * A broadcast receiver that builds a [BatteryInfo] from each received intent
 * and forwards it to a [Listener].
 */
class BatteryReceiver : BroadcastReceiver() {

    fun interface Listener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }

    var listener: Listener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here, and a missing int extra defaults to -1.
        val health = intent!!.getIntExtra(Decoder.decrypt("", ""), -1)
        val status = intent.getIntExtra(Decoder.decrypt("", ""), -1)
        var temp = intent.getIntExtra(Decoder.decrypt("", ""), -1).toFloat()
        // A reading of 325 becomes 32.5, while 30 stays 30.
        if (temp > 100) temp /= 10
        // Bundle.getInt gives 0 for an absent key rather than -1, and the call throws if the
        // intent has no extras bundle.
        val current = intent.extras!!.getInt(Decoder.decrypt("", ""))
        val total = intent.extras!!.getInt(Decoder.decrypt("", ""))
        val voltage = intent.getIntExtra(Decoder.decrypt(
            "",
            ""
        ), -1)
        // The local copy makes the null check and the call use the same listener, and capacity is
        // only read when something will receive it.
        val listener = this.listener
        if (listener != null) {
            val capacity = readCapacity(context!!)
            listener.onBatteryInfo(BatteryInfo(health, temp, voltage, capacity, total, current, status))
        }
    }

    /**
     * Reads the capacity through reflection; returns 0.0 if that fails.
     */
    fun readCapacity(context: Context): Double {
        val className = Decoder.decrypt("", "")
        var capacity = 0.0
        try {
            val instance: Any = Class.forName(className)
                .getConstructor(Context::class.java)
                .newInstance(context)
            // The class is built with the Context and then a no-argument method is invoked; a
            // non-Double result fails the cast and is caught, which leaves 0.0.
            val value = Class.forName(className)
                .getMethod(Decoder.decrypt("", ""))
                .invoke(instance) as Double
            capacity = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return capacity
    }

    /**
     * Creates the [IntentFilter] for this receiver.
     */
    fun createIntentFilter(): IntentFilter =
        IntentFilter(Decoder.decrypt("", ""))
}
