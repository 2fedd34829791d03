package app.wallet

import kotlinx.coroutines.CoroutineScope

/** The coroutine RewardDialogFragment2 launches on a TaskRewardEvent: refreshes its ad progress ([updateProgress]). */
class ProgressUpdateCoroutine(private val fragment: RewardDialogFragment2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateProgress()
    }
}
