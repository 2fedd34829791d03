/*
 * Holds a seven-entry day list and a list of labels for a check-in screen, and publishes both
 * through state flows. loadSteps reads streak data from StreakManager on the IO dispatcher. It
 * then replaces itemsFlow's value with a marked copy of the base list, so the shown code never
 * changes that base list.
 */
package checkin

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.strings.Strings
import QuanoRio.DayItem
import streak.StreakManager as Streak

class CheckInViewModel(application: Application) : BaseViewModel(application) {
    private val labelsLazy: Lazy<List<String>> = lazy {
        listOf(
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", "")
        )
    }
    /**
     * Must stay below labelsLazy, because properties initialise in declaration order and moving
     * this line above would read labelsLazy before it is set.
     */
    val labelsFlow = MutableStateFlow(getLabels())

    // one entry per day of the week, all starting in state 0
    private val items = listOf(
        DayItem(1, Strings.decrypt("", ""), 0),
        DayItem(2, Strings.decrypt("", ""), 0),
        DayItem(3, Strings.decrypt("", ""), 0),
        DayItem(4, Strings.decrypt("", ""), 0),
        DayItem(5, Strings.decrypt("", ""), 0),
        DayItem(6, Strings.decrypt("", ""), 0),
        DayItem(7, Strings.decrypt("", ""), 0)
    )
    /**
     * Emits the unmarked base list until loadSteps assigns its first result.
     */
    val itemsFlow = MutableStateFlow(items)
    fun getLabels() = labelsLazy.value

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun loadSteps() {
        viewModelScope.launch(Dispatchers.IO) {
            val digits = Streak.streakDigits()
            // recorded days get state 2, the following day (if not recorded) state 1, on copies so the flow emits them
            val steps = items.map { it.copy() }
            // Every recorded digit must lie in 1..7, since d - 1 is used as an index and any other
            // value throws IndexOutOfBoundsException inside the coroutine.
            for (d in digits) steps[d-1].state = 2
            // For example, daysSinceLast() returning 2 gives next 3, so index 2 gets state 1
            // unless 3 is already recorded; any result outside 1..7 marks nothing.
            val next = Streak.daysSinceLast() + 1
            if (next in 1..7 && next !in digits) steps[next-1].state = 1
            itemsFlow.value = steps
        }
    }
}
