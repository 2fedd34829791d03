package CalneVo

// 领奖级别数据类
data class AwardLevel(
    val status: Int, // 0:不可领取, 1:可领取, 2:已领取
    val needTimes: Int
)
