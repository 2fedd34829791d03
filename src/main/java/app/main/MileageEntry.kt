package app.main

import app.strings.Strings

/**
 * Mileage 入口型页面。
 *
 * 沿用 [SplashAdActivity] 的入口流程，仅改写页面名称。
 */
open class MileageEntry : SplashAdActivity() {
    override fun getScreenName(): String = Strings.decode("", "")
}
