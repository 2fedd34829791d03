package task

data class TaskRecord(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
) {
    // The wallet's task handler reads the position under this name
    val position: String
        get() = taskPosition
}
