/*
 * Checks SearchActivity's city filter and pick: typed text narrows the held city list by name,
 * empty text restores all of it, and a tapped row sets result 1002 and finishes the screen.
 */
package app.search

import android.os.Looper
import android.view.View
import api.response.CityResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun typedTextFiltersTheCitiesAndATapReturnsTheCityWith1002() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The city list request finds no server; the list is the one the screen holds
        activity.viewModel.busLines = listOf(
            CityResult("1", "Beijing", "010", ""),
            CityResult("2", "Shanghai", "021", ""),
            CityResult("3", "Nanjing", "025", "")
        )
        val input = activity.viewBinding.searchInput

        // "jing" occurs in both "Beijing" and "Nanjing", so only "Shanghai" drops out, and list
        // order is kept.
        input.setText("jing")
        assertEquals(listOf("Beijing", "Nanjing"), activity.adapter.items.map { it.name })
        input.setText("")
        assertEquals(3, activity.adapter.items.size)
        input.setText("Nan")

        val list = activity.viewBinding.recyclerView
        // The list has no real window here; a manual measure and layout at 1080×1920 creates the
        // view holders that findViewHolderForAdapterPosition returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs any work the click posted before the result is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1002, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
