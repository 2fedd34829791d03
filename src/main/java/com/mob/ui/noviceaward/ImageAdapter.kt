/*
 * A list adapter preloaded with four fixed badges, each pairing an icon drawable with a label
 * string. The base adapter calls createBinding to inflate each item view and bindItem to put one
 * badge's icon and text into it.
 */
package com.mob.ui.noviceaward

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.dialog.bounce.Badge
import databinding.ImageItemBinding

class ImageAdapter(
    context: Context
) : BaseListAdapter<Badge, ImageItemBinding>(context) {
    init {
        addItems(
            listOf(
                Badge(R.drawable.literal_collection, R.string.bookmark),
                Badge(R.drawable.night_mode_icon, R.string.dark),
                Badge(R.drawable.setting_icon, R.string.management),
                Badge(R.drawable.zoom_icon, R.string.zoom),
            )
        )
    }

    override fun bindItem(viewBinding: ImageItemBinding, data: Badge) {
        viewBinding.imageView.setImageResource(data.iconRes)
        viewBinding.textView.setText(data.textRes)
    }

    /**
     * Inflating with attachToRoot false leaves attaching the item view to parent to the list
     * itself.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ImageItemBinding {
        return ImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
