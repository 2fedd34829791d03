package task

data class TaskRecord(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
)
