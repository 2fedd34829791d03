/*
 * Builds and posts a custom-layout, high-priority notification and vibrates the device, but only
 * when the current plan name matches one of a fixed set of names. showNotification reports the
 * notification-permission state to EventTracker and picks a RemoteViews layout by plan, and for
 * one pair of plans by theme style. It then attaches a tap PendingIntent, registers the channel on
 * Android O and later, posts under NOTIFICATION_ID and vibrates. setProgressText fills a ratio
 * text for two of the layouts from the config repository.
 */
package MibeZo

import app.analytics.EventTracker
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.getPlanName
import app.base.ConfigRepository as AppConfig
import app.strings.Strings

object NotificationHelper {
    /**
     * A fixed ID means each call replaces the notification posted by an earlier call instead of
     * adding another one.
     */
    const val NOTIFICATION_ID = 1
    @JvmField
    val CHANNEL_ID = Strings.getString("", "")
    @JvmField
    val CHANNEL_NAME = Strings.getString("", "")

    fun showNotification(context: Context) {
        // The whole body is skipped unless getPlanName() equals one of these names; getPlanName()
        // is called again for each comparison rather than cached.
        if (getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
            || getPlanName() == Strings.getString("", "")
        ) {
            EventTracker.trackNotification(Strings.getString("", ""))
            val manager = context.getSystemService(Strings.getString("", "")) as NotificationManager

            // This only records whether the user has notifications enabled; the notification is
            // still built and posted either way.
            if (manager.areNotificationsEnabled()) {
                EventTracker.trackNotification(Strings.getString("", ""))
            } else {
                EventTracker.trackNotification(Strings.getString("", ""))
            }

            val packageName = context.packageName
            // Layout depends on the current plan; some plans pick it by theme style
            val notificationLayout = when (getPlanName()) {
                Strings.getString("", "") -> {
                    RemoteViews(packageName, R.layout.Cff808fCff7)
                }

                Strings.getString("", "") -> {
                    RemoteViews(packageName, R.layout.C7fffCf268f)
                }

                Strings.getString("", "") -> {
                    RemoteViews(packageName, R.layout.Cd7ddCd484d)
                }

                Strings.getString("", "") -> {
                    RemoteViews(packageName, R.layout.CC7zzzzz190).apply {
                        setProgressText(this)
                    }
                }

                Strings.getString("", "") -> {
                    RemoteViews(packageName, R.layout.CCcc723cc7c).apply {
                        setProgressText(this)
                    }
                }

                // These two plans choose their layout by theme style; a style other than 1, 2 or 3
                // gives null, so the notification gets no custom content and no click handler.
                Strings.getString("", ""), Strings.getString("", "") -> {
                    when (AppPrefs.getThemeStyle()) {
                        1 -> {
                            RemoteViews(packageName, R.layout.Cc7787Ccccc)
                        }

                        2 -> {
                            RemoteViews(packageName, R.layout.Cc7c979ccCc)
                        }

                        3 -> {
                            RemoteViews(packageName, R.layout.CcCc7ccc428)
                        }

                        else -> null
                    }
                }

                Strings.getString("", ""), Strings.getString("", "") -> {
                    RemoteViews(packageName, R.layout.C7qqqCq511q)
                }

                else -> null
            }

            // The intent action is the package name plus a suffix, and the extra's value is a
            // prefix joined with the current plan name.
            val modulesIntent = Intent(context.packageName + Strings.getString("", ""))
            modulesIntent.putExtra(
                Strings.getString("", ""),
                Strings.getString("", "") + getPlanName()
            )

            // On Android S and later the PendingIntent is marked immutable, as that platform
            // requires a mutability flag; earlier versions use FLAG_UPDATE_CURRENT instead.
            val pendingFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // A click target is attached only when a layout was chosen; the request code is
            // elapsed realtime truncated to Int, so successive calls get different request codes.
            if (notificationLayout != null) {
                notificationLayout.setOnClickPendingIntent(
                    R.id.LL8yyy616yy,
                    PendingIntent.getActivity(context, SystemClock.elapsedRealtime().toInt(), modulesIntent, pendingFlag)
                )
            }

            // Notification channels exist only from Android O; creating a channel whose ID already
            // exists does not change its importance or vibration settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)
                // Pattern: wait 0 ms, vibrate 500 ms, pause 500 ms, vibrate 500 ms; the builder
                // and the direct vibration below use the same timings.
                channel.setVibrationPattern(longArrayOf(0, 500, 500, 500))
                manager.createNotificationChannel(channel)
            }

            // Priority, vibration and sound here take effect before Android O; from O the
            // channel's settings apply instead. Auto-cancel removes it on tap, and the 5000 ms
            // timeout removes it after five seconds on O and later.
            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.A239oAo8ooo)
                .setContent(notificationLayout)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(0, 500, 500, 500))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setTimeoutAfter(5000)
                .setAutoCancel(true)

            val notificationManager =
                context.getSystemService(Strings.getString("", "")) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

            // This vibrates the device directly, on top of the notification's own vibration;
            // repeat index -1 plays the pattern once.
            val vibrator = context.getSystemService(Strings.getString("", "")) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(0, 500, 500, 500),
                        -1
                    )
                )
            } else {
                // The array overload is used for devices before O, with the same pattern and no
                // repeat.
                vibrator.vibrate(
                    longArrayOf(0, 500, 500, 500),
                    -1
                )
            }
        }
    }

    // Shows current / total as a float ratio
    fun setProgressText(notificationLayout: RemoteViews) {
        // The division is floating-point, so current 3 and total 4 shows "0.75", and a total of 0
        // shows Infinity or NaN instead of throwing.
        notificationLayout.setTextViewText(
            R.id.Nw2Nwww542w,
            (AppConfig.instance.getConfig().current.toFloat() / AppConfig.instance.getConfig().total)
                .toString()
        )
    }
}
