package MibeZo

import android.content.Context
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the screen tests share: the hidden service name and waiting for the ad layer's no-fill answer. */
object ScreenTestSupport {

    /**
     * The dialogs inflate with `getSystemService(<hidden name>) as LayoutInflater`; the name is hidden (it decodes
     * to "" here), so the tests let the framework answer that name as it answers the layout inflater's.
     */
    fun answerHiddenInflaterName() {
        fetchers()[""] = fetchers().getValue(Context.LAYOUT_INFLATER_SERVICE)
    }

    /** Undoes [answerHiddenInflaterName], so later test classes in the same sandbox see the framework as it is. */
    fun forgetHiddenInflaterName() {
        fetchers().remove("")
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchers(): MutableMap<String, Any> {
        val registry = Class.forName("android.app.SystemServiceRegistry")
        val field = registry.getDeclaredField("SYSTEM_SERVICE_FETCHERS").apply { isAccessible = true }
        return field.get(null) as MutableMap<String, Any>
    }

    /** Runs the main looper (the ad layer answers from its own threads) until [done] or about 3 s of waiting. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Lets [millis] of real time pass while the main looper runs: a delay inside launchWhenResumed runs on the
     * coroutines' default timer thread, not on the main looper's clock.
     */
    fun waitRealTime(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
