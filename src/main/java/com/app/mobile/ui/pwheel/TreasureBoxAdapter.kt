/*
 * Renders a list of AwardLevel entries as treasure-box rows. For each row, bindItem passes the
 * entry's status through the mapping functions below to choose the box image, button image, status
 * text and text color. The button hands the entry's needTimes to the optional listener. Any status
 * outside the three known states gets the same look as a locked one.
 */
package com.app.mobile.ui.pwheel

import app.base.BaseListAdapter
import CalneVo.AwardLevel
import CalneVo.AwardState
import CalneVo.TimesListener
import binding.TreasureBoxItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * clickListener may be null, and then taps on the button do nothing.
 */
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
        // getColor turns the resource ID from getStatusColor into a real color value, which is
        // what setTextColor expects.
        binding.statusText.setTextColor(context.getResources().getColor(getStatusColor(data.status)))
        // The listener is set again on every bind, so when a row view is reused it reports the
        // needTimes of the entry now shown.
        binding.buttonImage.setOnClickListener {
            if (clickListener != null) {
                clickListener.onNeedTimes(data.needTimes)
            }
        }
        // the button only reacts while the item has status 1
        binding.buttonImage.setEnabled(data.status == AwardState.STATE_AVAILABLE)
    }

    /**
     * Returns a drawable resource ID, and an unknown status falls back to the locked button.
     */
    fun getButtonDrawable(status: Int): Int {
        return when (status) {
            AwardState.STATE_LOCKED -> R.drawable.button_locked
            AwardState.STATE_CLAIMED -> R.drawable.button_claimed
            AwardState.STATE_AVAILABLE -> R.drawable.button_active
            else -> R.drawable.button_locked
        }
    }

    fun getBoxDrawable(status: Int): Int {
        return when (status) {
            AwardState.STATE_LOCKED -> R.drawable.box_locked
            AwardState.STATE_AVAILABLE -> R.drawable.box_available
            AwardState.STATE_CLAIMED -> R.drawable.box_partial
            else -> R.drawable.box_locked
        }
    }

    fun getItemBackground(status: Int): Int {
        return when (status) {
            AwardState.STATE_LOCKED -> R.drawable.item_bg_normal
            AwardState.STATE_AVAILABLE, AwardState.STATE_CLAIMED -> R.drawable.item_bg_highlight
            else -> R.drawable.item_bg_normal
        }
    }

    fun getStatusColor(status: Int): Int {
        return when (status) {
            AwardState.STATE_LOCKED -> R.color.status_text_default
            AwardState.STATE_AVAILABLE -> R.color.status_text_active
            AwardState.STATE_CLAIMED -> R.color.status_text_claimed
            else -> R.color.status_text_default
        }
    }

    /**
     * Only the locked state fills needTimes into the string, so needTimes 5 is formatted in as 5;
     * the other statuses ignore it.
     */
    fun getStatusText(status: Int, needTimes: Int): String {
        return when (status) {
            AwardState.STATE_LOCKED -> context.getResources().getString(R.string.treasure_box_need_times, needTimes)
            AwardState.STATE_AVAILABLE -> context.getResources().getString(R.string.status_completed)
            AwardState.STATE_CLAIMED -> context.getResources().getString(R.string.status_claimed)
            else -> context.getResources().getString(R.string.treasure_box_need_times)
        }
    }

}
