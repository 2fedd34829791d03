/*
 * Gives subclasses a high-priority, ongoing notification builder and a channel to match. Both take
 * their id from getChannelId, so they stay paired. Subclasses may override the channel id, the
 * channel name and the notification id. On Android O and later, the channel from createChannel
 * must be registered before the notification is posted.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.strings.Strings

open class BaseForegroundService : LifecycleService() {

    /**
     * 通知 Channel id
     */
    open fun getChannelId(): String {
        return Strings.decrypt("", "")
    }

    /**
     * Used as the startForeground id, which Android requires to be nonzero.
     */
    open fun getNotificationId(): Int {
        return 6111
    }

    /**
     * 通知 Channel 名称
     */
    open fun getChannelName(): String {
        return Strings.decrypt("", "")
    }

    /**
     * 创建[NotificationCompat.Builder]
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        // This channel id must equal the one passed to createChannel, or on Android O and later
        // the notification has no registered channel.
        return NotificationCompat.Builder(this, getChannelId()).apply {
            setPriority(NotificationCompat.PRIORITY_MAX)
            setOngoing(true)
            setGroupSummary(false)
            setAutoCancel(false)
            // 关闭震动
            setVibrate(longArrayOf(0))
            // 关闭铃声
            setSound(null)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(
            getChannelId(),
            getChannelName(),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.apply {
            description = ""
            // 关闭震动
            vibrationPattern = longArrayOf(0)
            // 关闭铃声
            setSound(null, null)

            // This switches vibration on, but the pattern above holds only a zero initial delay.
            enableVibration(true)

        }
        return channel
    }
}
