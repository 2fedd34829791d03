/*
 * Fills each list row from a MenuItemData by setting its icon and label, and passes the item's
 * functionCode to the listener when the row's container is tapped.
 */
package PrideLin

import databinding.FunctionItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter

class FunctionItemAdapter(
    context: Context,
    private val selectListener: FunctionSelectListener? = null
) : BaseListAdapter<MenuItemData, FunctionItemBinding>(
    context
) {
    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        return FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The listener is optional; when it is null, row taps do nothing.
     */
    override fun bindItem(binding: FunctionItemBinding, item: MenuItemData) {
        binding.icon.setImageResource(item.iconRes)
        binding.label.setText(item.text)
        binding.container.setOnClickListener {
            selectListener?.onFunctionSelected(item.functionCode)
        }
    }
}
