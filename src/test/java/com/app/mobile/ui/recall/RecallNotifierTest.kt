package com.app.mobile.ui.recall

import MibeZo.ScreenTestSupport
import android.app.NotificationManager
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.ConfigHolder
import app.base.ConfigRepository
import app.base.Item
import app.base.Section
import app.strings.RewardAdListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// An ad clicked while the app is in the background makes RewardAdListener schedule the NotifyWorker on the app's
// bus; the worker shows a recall notification in a style of the remote config, on the channel the Application created.
@RunWith(RobolectricTestRunner::class)
class RecallNotifierTest {

    @After
    fun tearDown() {
        ConfigRepository.setCachedConfig(null)
        ApplicationLifecycleObserver.onStart(ProcessLifecycleOwner.get())
    }

    @Test
    fun adClickInTheBackgroundPostsTheRecallNotification() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // channel id and style prefixes are hidden names (""): any picture key takes the picture branch
        assertNotNull(manager.getNotificationChannel(""))
        val style = Item("s1", "p1", 0, 0, "", listOf("Come back"), listOf("Your coins wait"), null)
        ConfigRepository.setCachedConfig(ConfigHolder(1L, true, false, "", "", 0, null, Section(0, listOf(style)), null))

        ApplicationLifecycleObserver.onStop(ProcessLifecycleOwner.get())
        RewardAdListener().onAdClick("u1", 1020, 400, 1001, "ad1", 1001, "wf1", 100, 0L, "r1")
        ScreenTestSupport.advance(500) // the listener looks at the app's state 500 ms after the click
        ScreenTestSupport.waitFor { shadowOf(manager).allNotifications.isNotEmpty() }

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("", notification.channelId)
        assertEquals(R.layout.notification_recall_picture, notification.contentView.layoutId)
    }
}
