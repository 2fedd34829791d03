/*
 * Checks the offsets GridSpacingItemDecoration gives to cells of a three-column grid. The column
 * spacing is split so that each cell's left and right offsets add up to the same total. Rows after
 * the first get the vertical spacing on top, and with edges the outer border gets the full spacing
 * as well.
 */
package app.base

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSpacingItemDecorationTest {

    /** Offsets (left, top, right, bottom) of the first [count] cells of a 3-column grid. */
    private fun offsets(decoration: RecyclerView.ItemDecoration, count: Int): List<List<Int>> {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    // Cells of 10×10 px keep all five cells within the 300×1000 area, so every one
                    // is laid out as a child.
                    layoutParams = RecyclerView.LayoutParams(10, 10)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = count
        }
        FrameLayout(context).addView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 1000)
        // The decoration is asked directly for each child's offsets; the child's adapter position
        // decides its column and row.
        return (0 until list.childCount).map { i ->
            val rect = Rect()
            decoration.getItemOffsets(rect, list.getChildAt(i), list, RecyclerView.State())
            listOf(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    @Test
    fun cellsShareTheSpacingBetweenColumnsAndRows() {
        assertEquals(
            listOf(
                listOf(0, 0, 20, 0), listOf(10, 0, 10, 0), listOf(20, 0, 0, 0),
                listOf(0, 12, 20, 0), listOf(10, 12, 10, 0)
            ),
            offsets(GridSpacingItemDecoration(3, 30, 12), 5)
        )
    }

    @Test
    fun withEdgesTheOuterBorderGetsSpacingToo() {
        assertEquals(
            listOf(
                listOf(30, 30, 10, 30), listOf(20, 30, 20, 30), listOf(10, 30, 30, 30),
                listOf(30, 0, 10, 30)
            ),
            offsets(GridSpacingItemDecoration(3, 30, true), 4)
        )
    }
}
