/*
 * Base RecyclerView adapter that keeps its rows in items and gives subclasses a view binding plus
 * a position, not the element. onCreateViewHolder wraps createBinding's result in a
 * BindingItemHolder. Both onBindViewHolder overloads route to bindItem, or to bindWithPayloads
 * when payloads arrive. Mutators change items first, then notify RecyclerView.
 */
package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseIndexedAdapter<E, VB: ViewBinding>(val context: Context) : RecyclerView.Adapter<BindingItemHolder<VB>>() {

    var listener: ItemCollectListener<E>? = null
    val items = arrayListOf<E>()
    abstract fun bindItem(viewBinding: VB, position: Int)
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    fun addItem(data: E) {
        items.add(data)
        // The new element sits at the last index, e.g. size 3 becomes 4 and index 3 is reported as
        // inserted.
        notifyItemInserted(items.size-1)
    }

    fun addItems(dataList: List<E>) {
        updateItems(dataList, false)
    }

    fun updateItems(dataList: List<E>, reset: Boolean) {
        if (reset) {
            items.clear()
        }
        items.addAll(dataList)
        // A full refresh is signalled even when only appending, so every visible row rebinds.
        this.notifyDataSetChanged()
    }

    fun setItems(dataList: List<E>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnListItemClickListener(onListItemClickListener: ItemCollectListener<E>?) {
        listener = onListItemClickListener
    }

    open fun bindWithPayloads(viewBinding: VB, position: Int, payloads: List<Any>) {
        bindItem(viewBinding, position)
    }

    override fun onBindViewHolder(holder: BindingItemHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onBindViewHolder(holder: BindingItemHolder<VB>, position: Int, payloads: List<Any>) {
        // An empty payload list means a full rebind; payloads come from notifyItemChanged calls
        // that pass one.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, position)
        } else {
            bindWithPayloads(holder.binding, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingItemHolder<VB> {
        return BindingItemHolder(createBinding(parent, viewType))
    }

    fun getItem(position: Int): E? {
        // Positions at or past the end return null instead of throwing.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
