/*
 * Shows each SelectionItem's name in an ItemSelectionBinding row and reports a tap on that row to
 * the inherited listener.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.response.CityResult as SelectionItem
import app.base.BaseListAdapter
import app.databinding.ItemSelectionBinding

class ItemAdapter(context: Context) :
    BaseListAdapter<SelectionItem, ItemSelectionBinding>(context) {
    override fun bindItem(
        viewBinding: ItemSelectionBinding,
        data: SelectionItem
    ) {
        viewBinding.nameText.text = data.name
        // The lambda captures this row's data, so the listener gets the item that was bound here.
        // Nothing happens when no listener is set.
        viewBinding.rootView.setOnClickListener { view: View? ->
            if (listener != null) {
                listener!!.onItemClick(data)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSelectionBinding {
        // attachToParent is false because the containing list attaches the row itself, while
        // parent is still passed so its layout parameters apply.
        return ItemSelectionBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
