/*
 * Exercises BaseListAdapter through a minimal subclass that shows each String in a TextView.
 * updateItems appends when given false and replaces when given true, while addItems and addItem
 * append. getItem returns null past the end, and a tap on a bound row passes its item to the
 * listener set with setOnListItemClickListener.
 */
package app.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseListAdapterTest {

    /**
     * A ViewBinding whose root is the single TextView, so no layout resource is involved.
     */
    class TextBinding(val text: TextView) : ViewBinding {
        override fun getRoot(): View = text
    }

    class NameAdapter(context: Context) : BaseListAdapter<String, TextBinding>(context) {
        override fun createBinding(parent: ViewGroup, viewType: Int) = TextBinding(TextView(context))

        override fun bindItem(viewBinding: TextBinding, data: String) {
            viewBinding.text.text = data
            // The listener is read when the tap happens, so it must be set before the click but
            // not before binding.
            viewBinding.text.setOnClickListener { listener?.onItemClick(data) }
        }
    }

    private fun laidOut(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // With a parent, a measure and a layout at 400×2000, the RecyclerView creates and binds
        // its rows.
        FrameLayout(context).addView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 2000)
        return list
    }

    @Test
    fun itemsAreAppendedOrReplacedBoundAndReportedOnTap() {
        val adapter = NameAdapter(RuntimeEnvironment.getApplication())
        // false appends onto the empty list; c and d are then appended after a and b.
        adapter.updateItems(listOf("a", "b"), false)
        adapter.addItems(listOf("c"))
        adapter.addItem("d")
        assertEquals(listOf("a", "b", "c", "d"), adapter.items)

        adapter.updateItems(listOf("x", "y"), true)
        assertEquals(2, adapter.itemCount)
        assertEquals("y", adapter.getItem(1))
        // Index 2 is past the two items and gives null rather than throwing.
        assertNull(adapter.getItem(2))

        val tapped = mutableListOf<String>()
        adapter.setOnListItemClickListener(object : ItemCollectListener<String> {
            override fun onItemClick(data: String) {
                tapped += data
            }
        })
        val list = laidOut(adapter)
        val second = list.getChildAt(1) as TextView
        assertEquals("y", second.text.toString())
        second.performClick()
        assertEquals(listOf("y"), tapped)
    }
}
