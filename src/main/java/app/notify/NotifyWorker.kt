package app.notify

import android.content.Context
import app.base.ConfigRepository
import com.app.mobile.ui.recall.RecallNotifier

/**
 * Posted on the event bus under its class name when an ad was clicked while the app was in the background
 * (app.strings.RewardAdListener hands it to the bus as WorkDispatcher.schedule); the Application runs [doWork]
 * for each post: a recall notification in one of the styles the remote config lists.
 */
class NotifyWorker {

    suspend fun doWork(context: Context) {
        val style = ConfigRepository.getCachedConfig()?.section?.styles?.filterNotNull()?.randomOrNull() ?: return
        RecallNotifier.showNotification(context, style, NotifyWorker::class.java.simpleName)
    }
}
