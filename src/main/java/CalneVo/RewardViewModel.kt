/*
 * Holds a daily reward tally in state flows backed by preferences, each loaded at construction and
 * written back on every change. The counters and claim flags are stored under keys joined with the
 * startOfDay value of TimeHelper's elapsedMillis, so each such day value keeps its own counts.
 * addFreeTimes and claimAward both rebuild the four award levels through getAwardLevelState, whose
 * result depends on free times and the stored claim flags.
 */
package CalneVo

import android.app.Application
import app.base.BaseViewModel
import app.prefs.AppPreferences
import app.strings.Strings
import app.time.TimeHelper
import app.util.startOfDay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Property initializers run top to bottom, so freeTimesFlow and claimKeyPrefix are set before
 * awardLevelsFlow calls getAwardLevelState for levels 1 to 4.
 */
class RewardViewModel(application: Application) : BaseViewModel(application){
    private val maxTimes = 5
    private val freeTimesKey = Strings.getString("", "")
    private val claimKeyPrefix = Strings.getString("", "")
    private val dailyKey = Strings.getString("", "")
    private val remainderKey = Strings.getString("", "")

    //使能状态
    private val enabledKey = Strings.getString("", "")
    /* 免费时长 */
    val freeTimesFlow = MutableStateFlow<Int>(AppPreferences.getInt(freeTimesKey + TimeHelper.instance.elapsedMillis()
        .startOfDay(), 0))

    /** 每日可领奖池次数 */
    val dailyTimesFlow = MutableStateFlow<Int>(AppPreferences
        .getInt(dailyKey + TimeHelper.instance.elapsedMillis()
                .startOfDay(), 30)
    )

    /* 剩余需要领取次数 */
    val remainderTimesFlow = MutableStateFlow<Int>(
        AppPreferences
            .getInt(remainderKey + TimeHelper.instance.elapsedMillis()
                .startOfDay(), 5))
    //使能状态
    val enabledFlow = MutableStateFlow<Boolean>(
        AppPreferences.getBoolean(enabledKey, true)
    )





    /** 领奖级别列表 */
    val awardLevelsFlow = MutableStateFlow<List<AwardLevel>>(
        listOf(
            AwardLevel(getAwardLevelState(1), 1),
            AwardLevel(getAwardLevelState(2), 2),
            AwardLevel(getAwardLevelState(3), 3),
            AwardLevel(getAwardLevelState(4), 4)
        )
    )

    /**
     * Sets the daily pool to maxTimes and spends one remaining time, saving both under the current
     * day keys; award levels are not rebuilt here.
     */
    fun resetTimes() {
        dailyTimesFlow.value = maxTimes
        AppPreferences
            .putInt(
                dailyKey + TimeHelper.instance.elapsedMillis()
                    .startOfDay(),
                dailyTimesFlow.value
            )
        remainderTimesFlow.value -= 1
        AppPreferences
            .putInt(
                remainderKey + TimeHelper.instance.elapsedMillis()
                    .startOfDay(),
                remainderTimesFlow.value
            )
    }

    fun pendingSlots(){
        val list = listOf(2, 8, 7)
    }

    // 获取领奖级别状态
    private fun getAwardLevelState(index: Int): Int {
        // 检查是否达到领奖条件
        val state = if (freeTimesFlow.value >= index) AwardState.STATE_AVAILABLE else AwardState.STATE_LOCKED
        // 已领取过该奖励时状态再加一
        val claimed = AppPreferences.getBoolean(claimKeyPrefix + TimeHelper.instance.elapsedMillis().startOfDay()+"_"+ index, false)
        // A stored claim adds one, so an available level (1) becomes claimed (2); with freeTimes
        // 2, an unclaimed level 3 stays locked at 0 and an unclaimed level 2 is 1.
        return if (claimed) state + 1 else state
    }


    /**
     * One call moves a unit from the daily pool to free times, so freeTimes 2 with pool 30 become
     * 3 and 29, and the rebuilt list then shows level 3 as available.
     */
    fun addFreeTimes(){
        freeTimesFlow.value = freeTimesFlow.value + 1
        AppPreferences
            .putInt(
                freeTimesKey + TimeHelper.instance.elapsedMillis().startOfDay(),
                freeTimesFlow.value
            )
        val value = dailyTimesFlow.value - 1
        dailyTimesFlow.value = value
        AppPreferences.putInt(dailyKey + TimeHelper.instance.elapsedMillis().startOfDay(), dailyTimesFlow.value)
        awardLevelsFlow.value = listOf(
            AwardLevel(getAwardLevelState(1), 1),
            AwardLevel(getAwardLevelState(2), 2),
            AwardLevel(getAwardLevelState(3), 3),
            AwardLevel(getAwardLevelState(4), 4)
        )
    }
    // 设置使能状态
    fun setEnabled(enabled: Boolean){
        enabledFlow.value = enabled
        AppPreferences.putBoolean(enabledKey, enabled)
    }


    /**
     * 领取奖励
     */
    fun claimAward(needTime : Int){
        // The flag key joins the prefix, the day value, an underscore and needTime, which is the
        // same key getAwardLevelState reads for that level index.
        AppPreferences.putBoolean(claimKeyPrefix+ TimeHelper.instance.elapsedMillis().startOfDay()+"_"+needTime, true)
        awardLevelsFlow.value = listOf(
            AwardLevel(getAwardLevelState(1), 1),
            AwardLevel(getAwardLevelState(2), 2),
            AwardLevel(getAwardLevelState(3), 3),
            AwardLevel(getAwardLevelState(4), 4)
        )
    }
}
