/*
 * Binds route items into plain rows of title, subtitle and value, with no collection icon. A tap
 * on a row is sent as onItemClick to listener, which BaseListAdapter supplies and this class does
 * not declare.
 */
package app.transit.adapter

import app.databinding.SimpleRowBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.Item as RouteItem
import app.base.BaseListAdapter

/**
 * 展示标题、副标题和数值的通用行适配器
 */
class SimpleRowAdapter(context: Context) : BaseListAdapter<RouteItem, SimpleRowBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): SimpleRowBinding =
        SimpleRowBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: SimpleRowBinding, data: RouteItem) {
        viewBinding.titleView.text = data.title
        viewBinding.subtitleView.text = data.subtitle
        viewBinding.valueView.text = data.value
        // The handler is set again on every bind, so the click reports the item currently shown in
        // the row.
        viewBinding.container.setOnClickListener {
            dispatchItemClick(data)
        }
    }

    /**
     * When no listener is set, the click is ignored.
     */
    private fun dispatchItemClick(data: RouteItem) {
        listener?.onItemClick(data)
    }
}
