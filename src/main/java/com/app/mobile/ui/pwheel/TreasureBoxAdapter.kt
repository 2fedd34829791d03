package com.app.mobile.ui.pwheel

import app.base.BaseListAdapter
import CalneVo.AwardLevel
import CalneVo.TimesListener
import binding.TreasureBoxItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class TreasureBoxAdapter(context: Context, val clickListener: TimesListener?) :
    BaseListAdapter<AwardLevel, TreasureBoxItemBinding>(context) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): TreasureBoxItemBinding = TreasureBoxItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(
        binding: TreasureBoxItemBinding,
        data: AwardLevel
    ) {
        binding.boxImage.setImageResource(getBoxDrawable(data.status))
        binding.buttonImage.setImageResource(getButtonDrawable(data.status))
        binding.statusText.setText(getStatusText(data.status, data.needTimes))
        binding.statusText.setTextColor(context.getResources().getColor(getStatusColor(data.status)))
        binding.buttonImage.setOnClickListener {
            if (clickListener != null) {
                clickListener.onNeedTimes(data.needTimes)
            }
        }
        // the button only reacts while the item has status 1
        binding.buttonImage.setEnabled(data.status == 1)
    }

    fun getButtonDrawable(status: Int): Int {
        return when (status) {
            0 -> R.drawable.button_locked
            2 -> R.drawable.button_claimed
            1 -> R.drawable.button_active
            else -> R.drawable.button_locked
        }
    }

    fun getBoxDrawable(status: Int): Int {
        return when (status) {
            0 -> R.drawable.box_locked
            1 -> R.drawable.box_available
            2 -> R.drawable.box_partial
            else -> R.drawable.box_locked
        }
    }

    fun getItemBackground(status: Int): Int {
        return when (status) {
            0 -> R.drawable.item_bg_normal
            1, 2 -> R.drawable.item_bg_highlight
            else -> R.drawable.item_bg_normal
        }
    }

    fun getStatusColor(status: Int): Int {
        return when (status) {
            0 -> R.color.status_text_default
            1 -> R.color.status_text_active
            2 -> R.color.status_text_claimed
            else -> R.color.status_text_default
        }
    }

    fun getStatusText(status: Int, needTimes: Int): String {
        return when (status) {
            0 -> context.getResources().getString(R.string.treasure_box_need_times, needTimes)
            1 -> context.getResources().getString(R.string.status_completed)
            2 -> context.getResources().getString(R.string.status_claimed)
            else -> context.getResources().getString(R.string.treasure_box_need_times)
        }
    }

}
