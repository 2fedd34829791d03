/*
 * Renders each GroupMessage as a shortcut row with an icon, a label and one trailing view chosen
 * by the item's itemType. Clicks on the chevron action of type 2 rows go through the companion
 * helper to the MessageListener, passing the item's id and its current index. setItemType changes
 * the stored type and rebinds that row, so the trailing view can switch after the row is shown.
 */
package app.messages2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.databinding.ItemShortcutBinding
import app.util.setGone
import app.util.setVisible
import coil.load
import com.b.w.mobile.ui.gchat.R

class ShortcutAdapter(
    context: Context,
    private val iconRes: Int,
    private val onChatRPClickListener: MessageListener
) : BaseListAdapter<GroupMessage, ItemShortcutBinding>(context) {
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemShortcutBinding {
        return ItemShortcutBinding.inflate(
            LayoutInflater.from(this.context),
            parent,
            false
        )
    }

    override fun bindItem(
        viewBinding: ItemShortcutBinding,
        data: GroupMessage
    ) {
        // Both branches set the icon, so a recycled row never keeps the previous item's image; a
        // null or empty URL falls back to the constructor's resource.
        if (data.iconUrl.isNullOrEmpty()) {
            viewBinding.icon.setImageResource(this.iconRes)
        } else {
            viewBinding.icon.load(
                data.iconUrl
            )
        }

        viewBinding.title.text = data.label

        // Rows are recycled and only type 2 sets a listener again, so without this reset a row
        // rebound to another type would still fire the old item's click.
        viewBinding.action.setOnClickListener(null)

        // The item type decides which trailing view is shown
        when (data.itemType) {
            // Type 1 shows the text view filled with the message content, and hides the action and
            // badge views.
            1 -> {
                viewBinding.text.setVisible()

                viewBinding.action.setGone()
                viewBinding.badge.setGone()

                viewBinding.text.text = data.content
            }
            2 -> {
                viewBinding.text.setGone()
                viewBinding.badge.setGone()
                viewBinding.action.setVisible()

                viewBinding.action.setImageResource(
                    R.drawable.ic_gchat_chevron_right
                )

                viewBinding.action.setOnClickListener(
                    View.OnClickListener {
                        handleItemClick(
                            this,
                            data,
                            it
                        )
                    }
                )
            }
            // Type 3 shows only the badge, loaded from imageUrl rather than iconUrl.
            3 -> {
                viewBinding.text.setGone()
                viewBinding.action.setGone()
                viewBinding.badge.setVisible()

                viewBinding.badge.load(
                    data.imageUrl
                )
            }
            // Type 6 shows the action view with a lock icon but no click listener, because the
            // listener was cleared above.
            6 -> {
                viewBinding.text.setGone()
                viewBinding.action.setVisible()
                viewBinding.badge.setGone()

                viewBinding.action.setImageResource(
                    R.drawable.ic_gchat_lock
                )
            }
            else -> {
                viewBinding.text.setGone()
                viewBinding.action.setGone()
                viewBinding.badge.setGone()
            }
        }
    }

    /**
     * The position must be inside items or the lookup throws; notifyItemChanged then makes
     * bindItem run again for that row only.
     */
    fun setItemType(position: Int, type: Int) {
        items[position].itemType = type
        notifyItemChanged(position)
    }

    companion object {
        private fun handleItemClick(
            adapter: ShortcutAdapter,
            item: GroupMessage,
            view: View
        ) {
            // The index is looked up by equality at click time, so it follows the item's current
            // position; it gives the first equal item, or -1 if the item is no longer in the list.
            // A null id throws here.
            adapter.onChatRPClickListener.onMessageClick(
                item.id!!,
                adapter.items.indexOf(item)
            )
        }
    }
}
