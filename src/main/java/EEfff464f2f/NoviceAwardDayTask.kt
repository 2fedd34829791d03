package EEfff464f2f

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 新手奖励 — 每日任务
 */
@Entity(tableName = "novice_award_day_task")
data class NoviceAwardDayTask(

    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo(name = "day")
    val day: Int,

    @ColumnInfo(name = "day_mode")
    val dayMode: Int,

    @ColumnInfo(name = "lock_status")
    val lockStatus: Boolean,

    /**
     * 任务类型。
     * */
    @ColumnInfo(name = "task_type")
    val taskType: Int,

    /**
     * 任务名。
     * */
    @ColumnInfo(name = "task_name")
    val taskName: String,

    /**
     * 任务进度最大的进度
     * */
    @ColumnInfo(name = "task_progress_total")
    val taskProgressTotal: Int,

    /**
     * 当前已完成进度
     * */
    @ColumnInfo(name = "task_progress_current")
    var taskProgressCurrent: Int,

    /**
     * 用户是否领取奖励
     *
     * true  = 任务奖励已经领取
     * false = 任务奖励还没领取
     * */
    @ColumnInfo(name = "task_receive")
    var taskReceive: Boolean,

    /**
     * 任务完成后的奖励数
     * */
    @ColumnInfo(name = "task_reward")
    val taskReward: Int
)
