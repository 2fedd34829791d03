package ZenvoTro

import task.AdEventPayload as ServerTaskParams

/**
 * The task reward rules (app.messages.TaskRewardController holds them): a run of a task pays by the run count,
 * completing one pays the cap; progress is the coins per cash unit.
 */
interface TaskController {

    val progress: Float

    val isActive: Boolean

    // Arms (true) or ends (false) the current task: TaskManager.configure(shouldContinue)
    fun setActive(active: Boolean)

    fun runTask(taskPosition: String, serverTaskParams: ServerTaskParams?)

    fun completeTask(
        revived: Boolean = false,
        isCompeted: Boolean = true,
        serverTaskParams: ServerTaskParams? = null
    )

    // The names the reward screens run a task under (rewardRecorder().record, rewardReporter().report, EventSink().track)
    fun record(taskPosition: String, serverTaskParams: ServerTaskParams?) = runTask(taskPosition, serverTaskParams)

    fun report(taskPosition: String, serverTaskParams: ServerTaskParams?) = runTask(taskPosition, serverTaskParams)

    fun track(taskPosition: String, serverTaskParams: ServerTaskParams?) = runTask(taskPosition, serverTaskParams)
}
