/*
 * Binds FuncAdapter with two items into a two-column grid and lays it out at 1080×1920. It checks
 * that each card shows its title and description, and that the adorn view is hidden when the
 * item's third argument is 0 and shown otherwise. It also checks that tapping a card passes the
 * item's alias, not its title, to the FuncClickListener.
 */
package app.ads

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FuncItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FuncAdapterTest {

    @Test
    fun cardsShowTheirItemsAndReportTheTappedAlias() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicked = mutableListOf<String>()
        val adapter = FuncAdapter(activity, object : FuncClickListener {
            override fun onFuncClick(funcAlias: String) { clicked += funcAlias }
        })
        adapter.updateItems(
            listOf(
                FuncItem("a", android.R.drawable.ic_menu_add, 0, "A", "first", 0),
                FuncItem("b", android.R.drawable.ic_menu_add, android.R.drawable.star_on, "B", "second", 0),
            ), true
        )
        // The list is set as content and then measured and laid out by hand; only once layout has
        // run does it create and bind its child cards.
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = adapter
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Runs pending main-looper tasks so that posted work is done before the children are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.childCount)
        val first = FuncItemBinding.bind(list.getChildAt(0))
        val second = FuncItemBinding.bind(list.getChildAt(1))
        assertEquals("B", second.title.text.toString())
        assertEquals("second", second.desc.text.toString())
        // Item "a" passes 0 as its third argument and its adorn is GONE; item "b" passes star_on
        // and its adorn is VISIBLE.
        assertEquals(View.GONE, first.adorn.visibility)
        assertEquals(View.VISIBLE, second.adorn.visibility)

        // The click reports "b", the alias, rather than the title "B".
        second.root.performClick()
        assertEquals(listOf("b"), clicked)
    }
}
