/*
 * Spaces grid RecyclerView cells evenly. The column is the adapter position modulo spanCount, and
 * each column's left and right offsets are chosen so that adjacent cells always share one full
 * xSpacing gap.
 */
package app.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int = 1,
    private val xSpacing: Int,
    private val ySpacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int = 1, spacing: Int, includeEdge: Boolean = false)
            : this(spanCount, spacing, spacing, includeEdge)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // With spanCount 3 and xSpacing 30, left/right are 30/10, 20/20 and 10/30, so outer
            // edges and inner gaps are all 30; first-row cells also get a top offset.
            outRect.left = xSpacing - column * xSpacing / spanCount
            outRect.right = (column + 1) * xSpacing / spanCount

            if (position < spanCount) {
                outRect.top = ySpacing
            }
            outRect.bottom = ySpacing
        } else {
            // Without edges the same spacing gives 0/20, 10/10 and 20/0, so only inner gaps get
            // 30, and the first row gets no top offset.
            outRect.left = column * xSpacing / spanCount
            outRect.right = xSpacing - (column + 1) * xSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = ySpacing
            }
        }
    }
}
