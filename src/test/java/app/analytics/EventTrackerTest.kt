/*
 * Checks that EventTracker forwards events to the ActionDispatcher held in its listener field and
 * drops them while that field is null. A dynamic proxy records each dispatcher call as the method
 * name and its first two arguments. tearDown clears the listener so that the shared object holds
 * none for other tests.
 */
package app.analytics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    private val sent = mutableListOf<String>()

    private val recorder = Proxy.newProxyInstance(
        ActionDispatcher::class.java.classLoader, arrayOf(ActionDispatcher::class.java)
    ) { _, method, args -> sent += method.name + ":" + args[0] + ":" + args[1]; null } as ActionDispatcher

    @After
    fun tearDown() {
        EventTracker.listener = null
    }

    @Test
    fun eventsGoToTheListenerTheAppSet() {
        EventTracker.trackEvent("e")
        assertEquals(emptyList<String>(), sent)

        EventTracker.listener = recorder
        EventTracker.trackClick("c", customParams = mapOf("k" to 1))
        Analytics.EventTracker.trackImpression("i")
        Analytics.trackPagePause("p", 5L)

        // trackClick reaches sendSeek with its custom params, trackImpression reaches
        // sendExposure, and trackPagePause reaches sendPause; the second argument is null for the
        // last two.
        assertEquals(listOf("sendSeek:c:{k=1}", "sendExposure:i:null", "sendPause:p:null"), sent)
    }
}
