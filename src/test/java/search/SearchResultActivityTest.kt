/*
 * Checks how SearchResultActivity turns a line's stations and buses into its two bus rows. The
 * test sets the view model's lineState directly, then idles the main looper so the observer binds
 * the views.
 */
package search

import android.os.Looper
import api.response.ApiResult
import api.response.Bus
import api.response.LineDetails
import api.response.LineInfo
import api.response.Station
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultActivityTest {

    @Test
    fun eachBusIsStationsMinusItsStationNoAwayAndThreeMinutesAStop() {
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java).setup().get()
        val stations = (1..6).map { Station("$it", "S$it", "$it", false) }
        // The line request finds no server; the line is handed to the screen's line state as the parser would
        activity.viewModel.lineState.value = ApiResult(
            "", "", "",
            LineDetails(LineInfo("1", "L1", "A", null, null, "R", "2"), stations, listOf(Bus("", "", 0, 2), Bus("", "", 0, 5)))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.viewBinding

        // Six stations and buses at station numbers 2 and 5 give 6 - 2 = 4 and 6 - 5 = 1 stops,
        // hence 4 × 3 = 12 and 1 × 3 = 3 minutes.
        assertEquals("4", b.count1Text.text.toString())
        assertEquals("12", b.time1Text.text.toString())
        assertEquals("1", b.count2Text.text.toString())
        assertEquals("3", b.time2Text.text.toString())
        // The stations holding a bus, the 2nd and 5th, get flagged selected on the same Station
        // objects this test built.
        assertEquals(listOf(false, true, false, false, true, false), stations.map { it.selected })
        assertEquals(6, b.recyclerView.adapter!!.itemCount)
        assertEquals("L1", b.nameText.text.toString())
    }
}
