package app.search

import BradaNia.BusLineViewModel2
import BradaNia.SearchViewModel
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.response.Item
import app.databinding.ItemRouteBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * SearchActivity2 (the star saves and removes a found line) and BusLineFragment (saved lines, the star removes, add
 * opens SearchActivity2). A saved line is stored as JSON under hidden keys (all "" here), so it reads back with every field equal
 * to the last one written; the lines here use one value throughout.
 */
@RunWith(RobolectricTestRunner::class)
class SavedLinesTest {

    @Before
    fun setUp() = HiddenServiceName.answerAs(Context.INPUT_METHOD_SERVICE)

    @After
    fun tearDown() = HiddenServiceName.forget()

    private fun saved() = BusLineViewModel2(RuntimeEnvironment.getApplication()).savedBusLines().orEmpty()

    private fun firstRow(list: RecyclerView): ItemRouteBinding {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return ItemRouteBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test
    fun starOnAFoundLineSavesItAndASecondTapRemovesIt() {
        val activity = Robolectric.buildActivity(SearchActivity2::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The search request finds no server; the found lines are handed to the screen's search results
        ViewModelProvider(activity)[SearchViewModel::class.java].results.value = listOf(Item("7", "7", "7", "7", "7", false))
        looper.idle()
        assertEquals(View.VISIBLE, activity.viewBinding.resultsContainer.visibility)

        firstRow(activity.viewBinding.resultsList).iconView.performClick()
        assertEquals(listOf("7"), saved().map { it.lineId })

        firstRow(activity.viewBinding.resultsList).iconView.performClick()
        assertTrue(saved().isEmpty())
    }

    @Test
    fun savedLinesAreListedTheStarRemovesOneAndAddOpensTheLineSearch() {
        BusLineViewModel2(RuntimeEnvironment.getApplication()).saveBusLine("9", "9", "9", "9", null, "9", "9")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BusLineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = fragment.binding
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, binding.emptyView.visibility)

        firstRow(binding.recyclerView).iconView.performClick()
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.emptyView.visibility)
        assertTrue(saved().isEmpty())

        binding.addButton.performClick()
        assertEquals(SearchActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
    }
}
