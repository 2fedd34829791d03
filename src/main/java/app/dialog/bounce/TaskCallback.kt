/*
 * Receives a day task's tap, and its due event flagged as overdue or not.
 */
package app.dialog.bounce

import EEfff464f2f.NoviceAwardDayTask

interface TaskCallback {
    fun onTaskClick(task: NoviceAwardDayTask)
    fun onTaskDue(task: NoviceAwardDayTask, isOverdue: Boolean)
}
