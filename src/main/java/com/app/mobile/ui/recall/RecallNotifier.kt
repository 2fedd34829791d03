/*
 * Posts high-priority recall notifications whose custom layout is chosen by the prefix of the
 * style data's picture key. The layout is either an image layout filled from a network image or a
 * text layout with a randomly chosen title and text. showNotification derives a notification id
 * from the key, builds the RemoteViews, records analytics on whether notifications are enabled,
 * ensures the channel exists, and posts. Both layouts and the full-screen action share
 * createContentIntent, so each tap opens the same activity action carrying the style, scene and
 * key. After posting, RecallTimestamps receives the elapsed-realtime stamp, both overall and per
 * key.
 */
package com.app.mobile.ui.recall

import imageloader.ImageLoaderProvider
import imagerequest.ImageRequest
import imagerequest.ImageSuccess
import logging.Logger
import app.analytics.Analytics
import ads.RecallTimestamps
import base.RecallNotificationStyleData
import app.strings.Strings as StringDecoder

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import kotlin.random.Random

object RecallNotifier {
    private val CHANNEL_ID = StringDecoder["", ""]
    /**
     * Chosen once per process in 10000..10499, so ids from hashToId stay stable within a process
     * but can differ after a restart.
     */
    private val HASH_MODULUS = Random.nextInt(10000, 10500)

    @SuppressLint("MissingPermission")
    suspend fun showNotification(
        context: Context,
        recallNotificationStyleData: RecallNotificationStyleData,
        sceneName: String,
    ) {
        Logger.tag(StringDecoder["", ""]).log(StringDecoder["", ""] + recallNotificationStyleData)
        // Computed before the layout check. A null key hashes a single space, but such a key falls
        // to the else branch and returns.
        val notifyId = hashToId(recallNotificationStyleData.pictureKey ?: " ")

        // The picture key prefix selects between the image layout and the text layout
        val remoteViews = when {
            recallNotificationStyleData.pictureKey?.startsWith(StringDecoder["", ""]) == true -> {
                buildRemoteViews(context, recallNotificationStyleData, notifyId, sceneName)
            }

            recallNotificationStyleData.pictureKey?.startsWith(StringDecoder["", ""]) == true -> {
                buildTextRemoteViews(context, recallNotificationStyleData, notifyId, sceneName)
            }

            else -> {
                // A key matching neither prefix posts nothing and records no analytics or
                // timestamps.
                null
            }
        } ?: return

        val notificationManager = NotificationManagerCompat.from(context)

        // Both branches only record analytics. The notification below is built and handed to
        // notify either way.
        if (notificationManager.areNotificationsEnabled()) {
            Analytics.trackEvent(StringDecoder["", ""] + recallNotificationStyleData.pictureKey + "_$sceneName")
            Analytics.trackEvent(StringDecoder["", ""])
        } else {
            Analytics.trackEvent(StringDecoder["", ""] + recallNotificationStyleData.pictureKey + "_${sceneName}${StringDecoder["", ""]}")
            Analytics.trackEvent(StringDecoder["", ""])

        }

        // On API 26+ the channel must exist before posting to CHANNEL_ID. createChannel skips the
        // work when the channel is already present.
        createChannel(notificationManager)

        // Title and text are drawn independently with random(), so they may differ from the pair
        // chosen inside buildTextRemoteViews. A null list gives a null title or text.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(recallNotificationStyleData.titles?.random())
            .setContentText(recallNotificationStyleData.texts?.random())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(remoteViews)
            .setCustomHeadsUpContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setAutoCancel(true)
            .setSmallIcon(com.task.mobile.ui.core.R.mipmap.ic_launcher)
            .setFullScreenIntent(
                createContentIntent(
                    context,
                    recallNotificationStyleData,
                    notifyId,
                    sceneName,
                ), true
            )

        if (recallNotificationStyleData.pictureKey?.startsWith(StringDecoder["", ""]) == true) {
            builder.setStyle(NotificationCompat.BigPictureStyle())
        }

        Logger.tag(StringDecoder["", ""]).log(StringDecoder["", ""] + notifyId)

        // Reusing an id replaces any notification already shown for the same key within this
        // process.
        notificationManager.notify(notifyId, builder.build())

        val now = SystemClock.elapsedRealtime()
        RecallTimestamps.lastSceneTimestamp = now

        // The !! holds here: a non-null layout required the key to match a prefix, which a null
        // key cannot do.
        RecallTimestamps.sceneTimestamps[recallNotificationStyleData.pictureKey!!] = now
    }

    // Derives a notification id from the picture key, bounded by HASH_MODULUS
    private fun hashToId(value: String): Int {
        var hash = 1
        // Each character code is multiplied by its 1-based position, shifted left by position mod
        // 16, xored in, and the result is multiplied by 31, overflowing freely. For a single space
        // (code 32) this gives 31 * (1 xor 32) = 1023.
        value.forEachIndexed { i, char -> hash = 31 * (hash xor (char.code * (i + 1) shl i % 16)) }
        // Clearing the sign bit keeps the value non-negative, so the id falls in 0 until
        // HASH_MODULUS. For example, 1023 stays 1023.
        return (hash and Int.MAX_VALUE) % HASH_MODULUS
    }

    private fun createContentIntent(
        context: Context,
        recallNotificationStyleData: RecallNotificationStyleData,
        notifyId:Int,
        sceneName: String,
    ): PendingIntent {
        // The action is the package name plus a suffix, so getActivity resolves to an activity
        // that declares that action.
        val sharingIntent = Intent(context.packageName + StringDecoder["", ""])
        val intentFlags =
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.S
            ) {
                // API 31+ requires a mutability flag on PendingIntents, while older versions use
                // update-current alone.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // The receiver gets one string joining style id, scene and key with underscores, e.g.
        // 5_home_k1 for style 5, scene home and key k1.
        sharingIntent.putExtra(
            StringDecoder["", ""],
            "${recallNotificationStyleData.styleId}_${sceneName}_${recallNotificationStyleData.pictureKey}"
        )
        sharingIntent.putExtra(StringDecoder["", ""], notifyId)
        // The request code is elapsedRealtime truncated to Int, so intents created at different
        // milliseconds stay separate instead of overwriting each other's extras.
        return PendingIntent.getActivity(
            context,
            SystemClock.elapsedRealtime().toInt(),
            sharingIntent,
            intentFlags
        )
    }

    private suspend fun buildRemoteViews(
        context: Context,
        recallNotificationStyleData: RecallNotificationStyleData,
        notifyId: Int,
        sceneName: String,
    ): RemoteViews {
        val loader = ImageLoaderProvider.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .url(recallNotificationStyleData.imageUrl)
            .cacheable(false)
            .build()
        // Suspends until the load finishes. Caching is disabled, so each notification fetches the
        // image again.
        val result = loader.execute(request)
        val bitmap = if (result is ImageSuccess) {
            (result.drawable as BitmapDrawable).bitmap
        } else {
            // After a failed load the picture view keeps whatever the layout defines, and the
            // notification is still posted.
            null
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_recall_picture)
        bitmap?.let {
            remoteViews.setImageViewBitmap(
                R.id.recall_picture,
                bitmap
            )
        }
        // In this layout only the picture view opens the content intent.
        remoteViews.setOnClickPendingIntent(
            R.id.recall_picture,
            createContentIntent(
                context,
                recallNotificationStyleData,
                notifyId,
                sceneName
            )
        )
        return remoteViews
    }

    private fun buildTextRemoteViews(
        context: Context,
        recallNotificationStyleData: RecallNotificationStyleData,
        notifyId: Int,
        sceneName: String,
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_recall_text)
        remoteViews.setTextViewText(
            R.id.recall_title,
            recallNotificationStyleData.titles?.random()
        )
        // The title and content are chosen independently, so any title can pair with any text.
        remoteViews.setTextViewText(
            R.id.recall_content,
            recallNotificationStyleData.texts?.random()
        )
        // In the text layout the whole root view opens the content intent.
        remoteViews.setOnClickPendingIntent(
            R.id.recall_root,
            createContentIntent(
                context,
                recallNotificationStyleData,
                notifyId,
                sceneName
            )
        )
        return remoteViews
    }

    fun initChannel(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Lets callers create the channel before the first notification is shown.
        createChannel(notificationManager)
    }

    fun createChannel(notificationManager: NotificationManagerCompat) {
        // Channels exist only on API 26+. Below that, the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android ignores later changes an app makes to an existing channel's sound and
            // importance, so the channel is created once and keeps its first settings.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                // The channel id also serves as its user-visible name. High importance allows
                // heads-up display, matching PRIORITY_HIGH on older APIs.
                val notificationChannel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.setSound(
                    Settings.System.DEFAULT_NOTIFICATION_URI,
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                notificationChannel.vibrationPattern = longArrayOf()
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}
