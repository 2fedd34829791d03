/*
 * Binds each station to a row drawn as a vertical timeline, with its name, a selection icon and
 * line pieces whose visibility depends on whether the row is first, last or in between. The
 * position is found by looking the item up in the adapter's items, so no position is stored per
 * row.
 */
package app.transit.adapter

import app.databinding.RouteItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.response.Station as RouteInfo
import app.base.BaseListAdapter
import app.util.ViewUtils

class RouteAdapter(context: Context) : BaseListAdapter<RouteInfo, RouteItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): RouteItemBinding {
        return RouteItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: RouteItemBinding, data: RouteInfo) {
        viewBinding.nameText.text = data.name
        // 选中图标
        if (data.selected) {
            ViewUtils.setVisible(viewBinding.selectedIcon)
        } else {
            ViewUtils.setInvisible(viewBinding.selectedIcon)
        }
        // 时间轴十字线
        val isLast = items.indexOf(data) == items.size - 1
        val isFirst = items.indexOf(data) == 0
        viewBinding.lineMid.visibility = if (isLast || isFirst) View.INVISIBLE else View.VISIBLE
        viewBinding.dotMid.visibility = if (isLast || isFirst) View.INVISIBLE else View.VISIBLE
        viewBinding.dotEnd.visibility = if (isLast) View.VISIBLE else View.INVISIBLE
        viewBinding.endCap.visibility = if (isLast || isFirst) View.VISIBLE else View.INVISIBLE
        viewBinding.lineTop.visibility = if (isFirst) View.VISIBLE else View.INVISIBLE
    }
}
