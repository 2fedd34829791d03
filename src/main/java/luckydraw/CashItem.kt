package luckydraw

/**
 * cashNum : 奖励额度
 * enable : 是否启用
 */
data class CashItem(
    val cashNum: Int,
    val enable: Boolean
)
