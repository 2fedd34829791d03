/*
 * Binds BusLineItem rows with title, subtitle and value, and always shows the checked collection
 * icon instead of reading a per-item flag. A tap on the row container goes to onCollect and a tap
 * on the icon goes to onUncollect on an optional collectionListener; with no listener set, taps do
 * nothing.
 */
package app.transit.adapter

import app.databinding.ItemRouteBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.BusLineItem
import app.base.BaseListAdapter
import com.b.w.mobile.ui.bus.R

/**
 * 支持收藏操作的通用列表适配器
 */
class CollectibleListAdapter(context: Context) : BaseListAdapter<BusLineItem, ItemRouteBinding>(context) {

    var collectionListener: CollectionListener<BusLineItem>? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemRouteBinding =
        ItemRouteBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemRouteBinding, data: BusLineItem) {
        viewBinding.titleView.text = data.title
        viewBinding.subtitleView.text = data.subtitle
        viewBinding.valueView.text = data.value
        // The same checked image is used for every item, whatever state the BusLineItem holds.
        viewBinding.iconView.setImageResource(R.drawable.ic_collection_checked)
        // Handlers are set again on each bind, so each lambda holds the item currently bound to
        // this row.
        viewBinding.container.setOnClickListener { dispatchCollect(data) }
        viewBinding.iconView.setOnClickListener { dispatchUncollect(data) }
    }

    private fun dispatchCollect(data: BusLineItem) {
        collectionListener?.onCollect(data)
    }

    private fun dispatchUncollect(data: BusLineItem) {
        collectionListener?.onUncollect(data)
    }

    interface CollectionListener<T> {
        fun onCollect(item: T)
        fun onUncollect(item: T)
    }
}
