/*
 * Creates ForegroundService under Robolectric and checks that it went to the foreground with
 * notification id 6111 and an ongoing notification. The service looks up the notification manager
 * under another name, so the hooks add and then remove an alias in the framework's static
 * service-fetcher map by reflection.
 */
package app.notify

import android.app.Notification
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {

    // The service asks for the notification manager under a hidden name (it decodes to "" here): let the
    // framework answer that name as it answers the notification manager's.
    @Before
    fun answerHiddenName() {
        // Points "" at the notification manager's own fetcher object; getValue throws if that
        // entry is absent.
        fetchers()[""] = fetchers().getValue(Context.NOTIFICATION_SERVICE)
    }

    @After
    fun forgetHiddenName() {
        // The map is static, so the alias is removed to keep it out of later tests in the same
        // process.
        fetchers().remove("")
    }

    @Test
    fun itStartsInTheForegroundWithTheStickyNotification6111() {
        val service = Robolectric.buildService(ForegroundService::class.java).create().get()

        assertEquals(6111, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        // FLAG_ONGOING_EVENT set means the notification stays pinned rather than being
        // dismissible.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchers(): MutableMap<String, Any> {
        val registry = Class.forName("android.app.SystemServiceRegistry")
        val field = registry.getDeclaredField("SYSTEM_SERVICE_FETCHERS").apply { isAccessible = true }
        // get(null) reads the static field; the cast gives write access to the live map itself.
        return field.get(null) as MutableMap<String, Any>
    }
}
