/*
 * Holds the crossword screen's state as StateFlows. applyConfig stores the config and loads the
 * hint and tip counts, loadBoard fills the board, featured clue and suggestions on the IO
 * dispatcher, and useHint and useTip spend counts and save them to AppPreferences. Counts are
 * saved under keys that begin with the startOfHour() value, so a different value reads a fresh
 * entry and falls back to 10.
 */
package crossword.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.crossword.store.DatabaseSeeder
import app.prefs.AppPreferences
import app.strings.Strings
import app.time.TimeHelper
import app.util.startOfHour
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosswordViewModel(application: Application) : BaseViewModel(application) {
    private val defaultHints = 10
    private val defaultTips = 10
    private val hintsKey = Strings.decrypt("",
        "")
    private val tipsKey = Strings.decrypt("",
        "")
    private val currentIndexKey = Strings.decrypt("",
        "")
    private val configKey = Strings.decrypt("",
        "")
    /**
     * Read once at construction, 1 on first run, and changed only by useHint.
     */
    var currentIndex = AppPreferences.getInt(currentIndexKey, 1)
        private set
    private val maxLevel = 300
    private val wordPoolSize = 2500
    /**
     * Null until applyConfig runs, so loadBoard falls back to an interval of 5.
     */
    val config = MutableStateFlow<TimesQuota?>(null)
    val hintCount = MutableStateFlow(0)
    val tipCount = MutableStateFlow(0)
    val featuredClue = MutableStateFlow<Pair<String, String>?>(null)
    val suggestions = MutableStateFlow<MutableList<String>?>(null)
    val cells = MutableStateFlow<List<LevelState>?>(null)

    fun applyConfig(crosswordConfig: TimesQuota) {
        config.value = crosswordConfig
        hintCount.value = AppPreferences.getInt(TimeHelper.instance.elapsedMillis().startOfHour() + hintsKey, defaultHints)
        tipCount.value = AppPreferences.getInt(TimeHelper.instance.elapsedMillis().startOfHour() + tipsKey, defaultTips)
    }

    fun loadBoard() {
        viewModelScope.launch(Dispatchers.IO) {
            // currentIndex rounded up to the next multiple of 10
            val displayStart = (currentIndex / 10 + if (currentIndex % 10 == 0) 0 else 1) * 10
            // Ten positions ending at displayStart: currentIndex 23 gives displayStart 30 and
            // range 21..30, and currentIndex 30 gives the same range.
            val displayRange = List(10) { it + (displayStart - 9) }

            cells.value = displayRange.map { position ->
                LevelState(position, when {
                    position > currentIndex -> CellState.UNANSWERED
                    position == currentIndex -> CellState.CURRENT
                    else -> CellState.ANSWERED
                }, (position % (config.value?.featuredInterval ?: 5) == 0))
            }

            // Only the first idiom is used, and an empty result leaves the previous featuredClue
            // in place.
            DatabaseSeeder.instance.idiomDao.findIdioms(currentIndex).apply {
                if (isNotEmpty()) {
                    featuredClue.value = this[0].firstWord to this[0].secondWord
                }
            }

            // Four distinct random ids; ids with no word are skipped, so fewer than four
            // suggestions may be published.
            val puzzleIds = (1..wordPoolSize).shuffled().take(4)
            val puzzleSuggestions = mutableListOf<String>()

            puzzleIds.forEach { id ->
                DatabaseSeeder.instance.wordDao.findWords(id).apply {
                    if (isNotEmpty()) {
                        puzzleSuggestions.add(this[0])
                    }
                }
            }
            suggestions.value = puzzleSuggestions
        }
    }

    fun useHint() {
        currentIndex++
        hintCount.value -= 1
        val nowMillis = TimeHelper.instance.elapsedMillis()
        AppPreferences.putInt(nowMillis.startOfHour() + hintsKey, hintCount.value)
        AppPreferences.putInt(currentIndexKey, currentIndex)
    }

    fun useTip() {
        tipCount.value -= 1
        // A tip refills hints to 10 and costs one tip, and both are saved under the current hour's
        // keys.
        hintCount.value = 10
        AppPreferences.putInt(TimeHelper.instance.elapsedMillis().startOfHour() + hintsKey, hintCount.value)
        AppPreferences.putInt(TimeHelper.instance.elapsedMillis().startOfHour() + tipsKey, tipCount.value)
    }

    // The names the fragment calls.
    val hintLevels get() = cells

    fun setConfig(crosswordConfig: TimesQuota) = applyConfig(crosswordConfig)

    fun resetIndex() = useHint()

    fun onAdWatched() = useTip()
}
