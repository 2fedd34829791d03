/*
 * Declares Room access to the novice_award_day_task table; every query is scoped to one day_mode,
 * and the two observe methods return Flows that Room re-emits whenever the table changes.
 */
package EEfff464f2f

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * 新手奖励 — 每日任务
 * */
@Dao
interface NoviceAwardDayTaskDao {

    /**
     * Room matches the row by its primary key id, so a task whose id is not already stored updates
     * nothing.
     */
    @Update
    suspend fun updateTask(task: NoviceAwardDayTask)

    /**
     * 将 dayMode 下第 day 天及之前、taskType 为 1 的任务进度设置为 1
     * */
    @Query("UPDATE novice_award_day_task SET task_progress_current = 1 WHERE day_mode = :dayMode AND day <= :day AND task_type = 1")
    suspend fun updateTaskProgressCurrent(dayMode: Int, day: Int)

    @Query("SELECT * FROM novice_award_day_task WHERE day_mode = :dayMode")
    fun observeTasksByDayMode(dayMode: Int): Flow<List<NoviceAwardDayTask>>

    /**
     * 观察已领取奖励的奖励总和
     *
     * 仅 `task_receive = 1` 的任务才算。
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode = :dayMode AND task_receive = 1")
    fun observeCompletedReward(dayMode: Int): Flow<Int?>
}
