/*
 * Holds a growable list of items and shows each one as a single-line TextView of its toString
 * text; addItems appends and setItems clears first, and each ends in one change notification.
 */
package app.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The pages of a [TextFlipperView]: one line of text per item. */
class TextFlipperAdapter<T>(private val context: Context) : BaseAdapter() {
    private val items = mutableListOf<T>()

    fun addItems(list: List<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The pages replaced by [list] (CheckInActivity's `setItems`). */
    fun setItems(list: List<T>) {
        items.clear()
        addItems(list)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only when it is a TextView; a null item shows as the text
        // null.
        val view = convertView as? TextView ?: TextView(context).apply { setSingleLine() }
        view.text = getItem(position).toString()
        return view
    }
}
