/*
 * Keeps a persisted counter and publishes it through state flows, along with a pass-times setting
 * and the question-answer record found for the counter. Incrementing saves the counter, publishes
 * it, then reloads the record off the main thread.
 */
package AlveRio

import app.base.BaseViewModel
import BridaVex.QuestionAnswer
import BridaVex.QuestionAnswerStore as QuestionDatabase
import app.prefs.AppPreferences
import app.strings.Strings as Decoder

import android.app.Application

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : BaseViewModel(application) {

    val limit = 472
    val passTimesFlow = MutableStateFlow<PassTimesConfig?>(null)
    val countFlow = MutableStateFlow(0)
    val questionAnswerFlow = MutableStateFlow<QuestionAnswer?>(null)

    // Preference key under which the current count is stored
    private val prefKey = Decoder.decrypt("", "")
    /**
     * Read once at construction and defaults to 1 when nothing is stored.
     */
    private var readCount = AppPreferences.getInt(prefKey, 1)

    val count: Int
        get() = readCount

    fun updatePassTimes(qaConfig: PassTimesConfig) {
        passTimesFlow.value = qaConfig
        // Republishes the current count together with the new setting.
        countFlow.value = readCount
    }

    fun loadResultAsync() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = QuestionDatabase.dao.findById(readCount)
            // An empty result keeps the earlier record, and only the first match is used.
            if (list.isNotEmpty()) {
                questionAnswerFlow.value = list[0]
            }
        }
    }

    fun incrementCount() {
        readCount += 1
        // Saved right away, because later instances read the counter only from preferences.
        AppPreferences.putInt(prefKey, readCount)
        countFlow.value = readCount
        loadResultAsync()
    }
}
