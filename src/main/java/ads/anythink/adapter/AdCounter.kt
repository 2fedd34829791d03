/*
 * Holds one ad counter. It is read from app preferences when the object initializes and saved back
 * on each increment.
 */
package ads.anythink.adapter

import app.prefs.AppPreferences
import app.strings.StringDecoder

/**
 * AdCounter
 *  广告计数器，计数值保存在本地偏好设置中
 */

object AdCounter {
    @get:JvmName("counterValue")
    var counter: Int = 0
        private set
    private val counterKey: String = StringDecoder.decode("", "")

    init {
        counter = AppPreferences.getInt(counterKey, 0)
    }

    fun getCounter(): Int {
        return counter
    }

    fun incrementCounter() {
        counter += 1
        // The count is saved right away, so the next init reads the latest count.
        AppPreferences.putInt(counterKey, counter)
    }

    val instance: AdCounter get() = this
}
