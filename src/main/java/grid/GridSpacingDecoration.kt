package grid

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.task.mobile.ui.core.R

import app.window.WindowUtils as ScreenUtils
import CalneVo.IndexMapper

class GridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val bitmapResourceGetter: IndexMapper
) : RecyclerView.ItemDecoration() {

    private val spacing = (ScreenUtils.getScreenWidth(context)
            - context.resources.getDimension(R.dimen.grid_margin)
            - context.resources.getDimension(R.dimen.grid_item_width) * spanCount) / (spanCount - 1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position =
            parent.getChildAdapterPosition(view) // Get adapter position

        // Item position in grid
        val column = position % spanCount

        // Adjust spacing for each column
        outRect.left =
            (column * spacing / spanCount).toInt()
        outRect.right =
            (spacing - (column + 1) * spacing / spanCount).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Get child count

        val count = parent.childCount

        // Create paint for drawing image
        val paint = Paint()

        // Loop through all items except the last one
        for (i in 0 until count - 1) {

            // Get child view
            val child = parent.getChildAt(i)

            // Calculate image position
            val top = child.right - 22
            val left = spacing / 2 + top
            val middle = context.resources.getDimension(R.dimen.grid_margin)

            // Load image bitmap for this position
            val bitmap = BitmapFactory.decodeResource(context.resources, bitmapResourceGetter.mapIndex(i))

            // Draw image on canvas
            c.drawBitmap(bitmap, left, middle, paint)
        }
    }
}
