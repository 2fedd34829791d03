/*
 * Event payload naming the task position and the reward credited.
 */
package app.messages

data class TaskRewardEvent(val taskPosition: String, val taskReward: Int)
