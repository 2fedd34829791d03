/*
 * Event payload carrying the reward credited when a task is completed.
 */
package app.messages

data class CompletedReward(val taskReward: Int)
