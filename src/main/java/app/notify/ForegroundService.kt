/*
 * Runs as a foreground service whose custom notification offers two taps: one opens an activity,
 * the other sends an intent back to this service. onCreate builds and posts the notification.
 * onStartCommand looks for the extra carried by that second intent, and when it is there it
 * removes the notification and leaves foreground state. Both steps report to Analytics.
 */
package app.notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import app.analytics.Analytics
import app.strings.Strings
import com.task.mobile.ui.core.R

class ForegroundService : BaseForegroundService() {

    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the named service is not a NotificationManager.
        val notificationManager =
            getSystemService(Strings.decrypt(
                "",
                ""
            )) as NotificationManager
        // 构建通知
        val builder = createNotificationBuilder()
        // On Android O and later the channel must exist before startForeground posts the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(createChannel())
        }
        builder.setSmallIcon(R.mipmap.ic_notification)
        //设置内容区域
        val remoteViews = RemoteViews(this.packageName, R.layout.layout_notification)
        // Implicit intent whose action is the package name plus a suffix, so a matching activity
        // must declare that action and the category added below.
        val launchIntent = Intent(this.packageName + Strings.decrypt("", ""))
        launchIntent.putExtra(Strings.decrypt(
            "",
            ""
        ), Strings.decrypt("", ""))
        launchIntent.addCategory(Strings.decrypt("", ""))
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android S a mutability flag is required; below that, an existing matching pending
        // intent gets these extras.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Explicit intent back to this service; onStartCommand reads the extra set below.
        val closeIntent = Intent(this, ForegroundService::class.java)

        closeIntent.putExtra(
            Strings.decrypt(
                "",
                ""
            ), Strings.decrypt("", "")
        )
        // The request code comes from elapsedRealtime truncated to Int, which keeps this pending
        // intent apart from ones made at other moments.
        remoteViews.setOnClickPendingIntent(
            R.id.notification_content,
            PendingIntent.getActivity(this, SystemClock.elapsedRealtime().toInt(), launchIntent, flag)
        )
        remoteViews.setOnClickPendingIntent(
            R.id.notification_close, PendingIntent.getService(
                this,
                SystemClock.elapsedRealtime().toInt(), closeIntent, flag
            )
        )
        builder.setContent(remoteViews)
        // Posting here in onCreate satisfies Android's rule that a started foreground service call
        // startForeground soon after it starts.
        startForeground(getNotificationId(), builder.build())
        Analytics.trackServiceStart(
            Strings.decrypt(
                "",
                ""
            )
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other extra value skips the branch and goes straight to the default
        // return.
        when (intent?.getStringExtra(
            Strings.decrypt(
                "",
                ""
            )
        )) {
            Strings.decrypt("", "") -> {
                // STOP_FOREGROUND_REMOVE exists from API 24; older versions use the boolean
                // overload, which has the same effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } else {
                    stopForeground(true)
                }
                Analytics.trackServiceStop(
                    Strings.decrypt(
                        "",
                        ""
                    )
                )
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
