package ZenvoTro

import app.prefs.AppPreferences
import app.strings.Strings
import loader.AdSlotManager
import task.AdEventPayload as ServerTaskParams

/**
 * Runs the app's reward tasks on its [TaskController] (app.messages.TaskRewardController, set at start-up):
 * a watched ad runs a task (wallet += the reward by run count, TaskRewardEvent posted), completing it pays the cap.
 * Callers reach it as TaskManager, TaskManager.instance / getInstance() / lazyInstance and under several member names.
 */
object TaskManager {

    @get:JvmName("instanceRef")
    val instance: TaskManager
        get() = this

    val lazyInstance: TaskManager
        get() = this

    @JvmStatic
    fun getInstance(): TaskManager = this

    lateinit var taskController: TaskController

    fun taskController(): TaskController = taskController

    val controller: TaskController
        get() = taskController

    val runner: TaskController
        get() = taskController

    val taskRunner: TaskController
        get() = taskController

    fun currentTask(): TaskController = taskController

    fun activeTask(): TaskController = taskController

    fun rewardRecorder(): TaskController = taskController

    fun rewardReporter(): TaskController = taskController

    fun EventSink(): TaskController = taskController

    fun runTask(taskType: String, payload: ServerTaskParams?) = taskController.runTask(taskType, payload)

    fun recordAd(taskPosition: String, payload: ServerTaskParams?) = runTask(taskPosition, payload)

    fun collectReward(taskPosition: String, payload: ServerTaskParams?) = runTask(taskPosition, payload)

    fun observeResponse(taskPosition: String, payload: ServerTaskParams?) = runTask(taskPosition, payload)

    // Completing the task: revived = after the extra ad (the boosted cap); isCompeted = false pays nothing
    fun refresh(revived: Boolean) = taskController.completeTask(revived)

    fun setActive(revived: Boolean, isCompeted: Boolean = true) = taskController.completeTask(revived, isCompeted)

    fun reset(revived: Boolean) = taskController.completeTask(revived)

    fun resetState() = taskController.completeTask()

    // After completing a task, shouldContinue = true arms it again (MibeZo.RewardDialogFragment)
    fun configure(shouldContinue: Boolean) = taskController.setActive(shouldContinue)

    @get:JvmName("isActiveValue")
    val isActive: Boolean
        get() = taskController.isActive

    fun isActive(): Boolean = taskController.isActive

    // Coins per cash unit
    val progress: Float
        get() = taskController.progress

    @get:JvmName("cashUnitValue")
    val cashUnit: Float
        get() = progress

    fun getCashUnit(): Float = progress

    // Coins shown as cash
    fun actualRewardQuantity(coins: Float): Float = coins / progress

    fun targetCount(coins: Int): Float = coins / progress

    // The day the daily sign-in was last taken (its next day's start)
    private val lastRunTimeKey = Strings.decrypt("", "")

    @get:JvmName("lastRunTimeValue")
    val lastRunTime: Long
        get() = AppPreferences.getLong(lastRunTimeKey, 0L)

    fun getLastRunTime(): Long = lastRunTime

    fun setLastRunTime(time: Long) = AppPreferences.putLong(lastRunTimeKey, time)

    // The home screen's interstitial, asked for ahead as on each tab change
    fun refreshPreloadedAds() = AdSlotManager.instance.preloadAdSized(1020)

    // The profile tab shows the coins through it (TaskManager.rewardConfig.divisor): the remote reward config
    val rewardConfig: app.base.Metrics
        get() = app.base.ConfigRepository.getConfig()
}
