package CalneVo

// 领奖状态常量
object AwardState {
    const val STATE_LOCKED = 0    // 不可领取
    const val STATE_AVAILABLE = 1  // 可领取
    const val STATE_CLAIMED = 2    // 已领取
}
