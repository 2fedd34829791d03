package ZenvoTro

import app.prefs.AppPreferences
import app.strings.Strings
import loader.AdSlotManager
import task.AdEventPayload as ServerTaskParams

/**
 * Runs the app's reward tasks on its [TaskController] (app.messages.TaskRewardController, set at start-up):
 * a watched ad runs a task (wallet += the reward by run count, TaskRewardEvent posted), completing it pays the cap.
 */
object TaskManager {

    lateinit var taskController: TaskController

    fun runTask(taskType: String, payload: ServerTaskParams?) = taskController.runTask(taskType, payload)

    // Completing the task: revived = after the extra ad (the boosted cap); isCompeted = false pays nothing
    fun setActive(revived: Boolean = false, isCompeted: Boolean = true) = taskController.completeTask(revived, isCompeted)

    // After completing a task, shouldContinue = true arms it again (MibeZo.RewardDialogFragment)
    fun configure(shouldContinue: Boolean) = taskController.setActive(shouldContinue)

    fun isActive(): Boolean = taskController.isActive

    // Coins per cash unit
    val progress: Float
        get() = taskController.progress

    // Coins shown as cash
    fun actualRewardQuantity(coins: Number): Float = coins.toFloat() / progress

    // The day the daily sign-in was last taken (its next day's start)
    private val lastRunTimeKey = Strings.decrypt("", "")

    val lastRunTime: Long
        get() = AppPreferences.getLong(lastRunTimeKey, 0L)

    fun setLastRunTime(time: Long) = AppPreferences.putLong(lastRunTimeKey, time)

    // The home screen's interstitial, asked for ahead as on each tab change
    fun refreshPreloadedAds() = AdSlotManager.instance.prefetchAd(1020)

    // The profile tab shows the coins through it (TaskManager.rewardConfig.divisor): the remote reward config
    val rewardConfig: app.base.Metrics
        get() = app.base.ConfigRepository.getConfig()
}
