/*
 * Keeps a counter and an enabled flag in state flows, loading each from AppPreferences and saving
 * each change back. The counter's key is a decrypted prefix plus the startOfHour() of the elapsed
 * time, so each hour value stores its own count, which starts at 30 when nothing is stored.
 */
package app.flop

import android.app.Application
import app.base.BaseViewModel
import app.prefs.AppPreferences
import app.strings.Strings
import app.time.TimeHelper
import app.util.startOfHour
import app.text.TextBuilder
import kotlinx.coroutines.flow.MutableStateFlow

class CounterViewModel(application: Application) : BaseViewModel(
  application,
) {

  private val maxCount = 5

  private val keyPrefix = Strings.decrypt("", "")
  private val settingName = Strings.decrypt("", "")

  val count = MutableStateFlow(
    AppPreferences.getInt(
      TextBuilder.create(keyPrefix)
        .append(TimeHelper.instance.elapsedMillis().startOfHour()).toString(),
      30,
    )
  )

  val enabled = MutableStateFlow(
    AppPreferences.getBoolean(settingName, true)
  )

  fun decrement() {
    count.value -= 1
    // The key is rebuilt at write time, so it can differ from the key the count was read from at
    // creation.
    AppPreferences.putInt(
      keyPrefix + TimeHelper.instance.elapsedMillis().startOfHour(),
      count.value
    )
  }

  fun setEnabled(enabled: Boolean) {
    this.enabled.value = enabled
    AppPreferences.putBoolean(settingName, enabled)
  }
}
