/*
 * Binds route items into rows showing title, subtitle and value, plus a collection icon whose
 * image follows each item's highlighted flag. Taps go to an optional collectionListener: a tap on
 * the row container reports onCollect and a tap on the icon reports onUncollect.
 */
package app.transit.adapter

import app.databinding.ItemRouteBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.Item as RouteItem
import app.base.BaseListAdapter
import com.b.w.mobile.ui.bus.R

/**
 * 带收藏能力的列表适配器
 */
class CollectibleItemAdapter(context: Context) : BaseListAdapter<RouteItem, ItemRouteBinding>(context) {

    /**
     * Read when each tap happens, so it can be set at any time; taps made while it is null do
     * nothing.
     */
    var collectionListener: CollectionListener<RouteItem>? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemRouteBinding =
        ItemRouteBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemRouteBinding, data: RouteItem) {
        viewBinding.titleView.text = data.title
        viewBinding.subtitleView.text = data.subtitle
        viewBinding.valueView.text = data.value

        // Both branches set an image, so the icon always shows this item's flag and never the
        // image the view showed before.
        if (data.highlighted) {
            viewBinding.iconView.setImageResource(R.drawable.ic_collection_checked)
        } else {
            viewBinding.iconView.setImageResource(R.drawable.ic_collection_unchecked)
        }

        // Click handlers are set again on every bind, so each lambda holds the item most recently
        // bound to this row.
        viewBinding.container.setOnClickListener { dispatchCollect(data) }
        viewBinding.iconView.setOnClickListener { dispatchUncollect(data) }
    }

    private fun dispatchCollect(data: RouteItem) {
        collectionListener?.onCollect(data)
    }

    private fun dispatchUncollect(data: RouteItem) {
        collectionListener?.onUncollect(data)
    }

    interface CollectionListener<T> {
        fun onCollect(item: T)
        fun onUncollect(item: T)
    }
}
