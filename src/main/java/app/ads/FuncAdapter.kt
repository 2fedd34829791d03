/*
 * Binds each FuncItem into a FuncItemBinding row for a BaseListAdapter list, showing its icon,
 * optional adornment, title, description and card color. Taps on a row are passed to an optional
 * FuncClickListener as that item's alias.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.databinding.FuncItemBinding
import app.util.AppContextHolder

class FuncAdapter(context: Context, private val clickListener: FuncClickListener?) :
    BaseListAdapter<FuncItem, FuncItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): FuncItemBinding {
        return FuncItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FuncItemBinding, data: FuncItem) {
        viewBinding.icon.setImageResource(data.funcIconRes)
        // A funcAdornRes of 0 hides the adorn view, and any other value shows it with that image,
        // so every bind sets the adorn view's visibility explicitly.
        if (data.funcAdornRes == 0) {
            AppContextHolder.setGone(viewBinding.adorn)
        } else {
            AppContextHolder.setVisible(viewBinding.adorn)
            viewBinding.adorn.setImageResource(data.funcAdornRes)
        }
        viewBinding.title.setText(data.funcTitle)
        viewBinding.desc.setText(data.funcDesc)
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        viewBinding.root.setOnClickListener { view: View ->
            val listener = clickListener
            // With a null listener, taps are ignored, and only funcAlias is passed on, not the
            // whole item.
            if (listener != null) {
                listener.onFuncClick(
                    data.funcAlias
                )
            }
        }
    }
}
