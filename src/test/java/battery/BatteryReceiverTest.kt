package battery

import android.content.Intent
import neo.android.ctscroge.tjb.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

// The receiver the Application registers turns a battery broadcast into a BatteryInfo for its listener.
@RunWith(RobolectricTestRunner::class)
class BatteryReceiverTest {

    @Test
    fun batteryBroadcastGivesTheListenerItsBatteryInfo() {
        val app = RuntimeEnvironment.getApplication() as App
        val receiver = app.batteryReceiver
        var info: BatteryInfo? = null
        receiver.listener = BatteryReceiver.Listener { info = it }

        // The filter's action and the extras' keys are hidden names (all ""): each extra reads the same value
        val intent = Intent(receiver.createIntentFilter().getAction(0)).putExtra("", 300)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()

        val got = info!!
        assertEquals(300, got.health)
        assertEquals(30f, got.tempreature, 0f) // tenths of a degree above 100
        assertEquals(300, got.voltage)
        assertEquals(0.0, got.capacity, 0.0) // the capacity class is a hidden name: reflection fails
    }
}
