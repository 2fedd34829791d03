/*
 * Throttles clicks through one shared timestamp: both checks compare the current time with the
 * last accepted click and record the new time only when they accept.
 */
package app.util

import kotlin.math.abs

object ClickThrottle {
    @JvmField
    var lastClickTime: Long = 0
    const val intervalMillis = 500L // 修改 ++点击间隔 ++ 单位毫秒

    /**
     * 判断是否允许点击
     */
    fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastClickTime) > intervalMillis) { // 判断是否在设置时间外点击
            lastClickTime = currentTime
            return true
        }
        return false
    }

    /**
     * 尝试点击
     */
    fun tryClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Unlike isClickAllowed, a gap of exactly 500 ms passes here.
        return if (abs(currentTime - lastClickTime) < intervalMillis) {
            false
        } else {
            lastClickTime = currentTime
            true
        }
    }
}
