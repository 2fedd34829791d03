package MibeZo

import android.app.NotificationManager
import android.content.ContextWrapper
import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The heads-up notification takes its layout from the plan name; the plan names are hidden (all ""), as is the
// install channel here, so the first plan's layout is chosen (the theme-style branch from AppPrefs comes later).
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    @Test
    fun planPicksTheHeadsUpLayout() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The helper asks for the notification manager twice and then the vibrator, each under a hidden name ("");
        // answer each ask with the service the code casts it to.
        val services = ArrayDeque(listOf<Any>(manager, manager, app.getSystemService(Vibrator::class.java)!!))
        val context = object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? =
                if (name.isEmpty()) services.removeFirst() else super.getSystemService(name)
        }

        NotificationHelper.showNotification(context)

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(com.task.mobile.ui.core.R.layout.Cff808fCff7, notification.contentView.layoutId)
        assertEquals(NotificationHelper.CHANNEL_ID, notification.channelId)
    }
}
