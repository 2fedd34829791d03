/*
 * Base RecyclerView adapter that keeps its rows in items and passes subclasses the element itself,
 * looked up by position, with a view binding. Holders are BindingViewHolder wrappers around
 * createBinding's result. Binding goes to bindItem, or to bindWithPayloads for partial updates,
 * whose default just rebinds fully. Mutators change items before notifying RecyclerView.
 */
package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<E, VB: ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    var listener: ItemCollectListener<E>? = null
    val items = mutableListOf<E>()
    var title = ""
    abstract fun bindItem(viewBinding: VB, data: E)
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    fun addItem(data: E) {
        items.add(data)
        // Only the appended slot is reported, e.g. index 4 once the list grows to five.
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        updateItems(dataList, false)
    }

    fun updateItems(dataList: List<E>, reset: Boolean) {
        if (reset) {
            items.clear()
        }
        items.addAll(dataList)
        // With reset false this appends; either way a full data-set change is notified.
        this.notifyDataSetChanged()
    }

    fun setOnListItemClickListener(onListItemClickListener: ItemCollectListener<E>?) {
        listener = onListItemClickListener
    }

    open fun bindWithPayloads(viewBinding: VB, data: E, payloads: List<Any>) {
        bindItem(viewBinding, data)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position])
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder.binding, items[position])
        } else {
            // Subclasses can override bindWithPayloads to update just the changed views.
            bindWithPayloads(holder.binding, items[position], payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<VB> {
        return BindingViewHolder(createBinding(parent, viewType))
    }

    fun getItem(position: Int): E? {
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
