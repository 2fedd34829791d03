/*
 * Turns each list item into one diary row: BaseListAdapter calls createBinding to build the row
 * view and bindItem to fill it with the item's formatted time, title and content.
 */
package app.notes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.notes.Note as DiaryItem
import app.strings.Strings.Decoder
import app.time.TimeHelper as AppContainer
import app.ui.binding2.ItemDiaryBinding

class DiaryAdapter(context: Context) : BaseListAdapter<DiaryItem, ItemDiaryBinding>(context) {

    /**
     * Passes attachToRoot as false so that the parent list, not the inflater, attaches the row.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemDiaryBinding {
        return ItemDiaryBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: ItemDiaryBinding,
        data: DiaryItem
    ) {
        viewBinding.tvDiaryTime.text = AppContainer.TimeHelper.formatTime(data.time, Decoder.decrypt("", ""))
        viewBinding.tvDiaryTitle.text = data.title
        viewBinding.tvDiaryContent.text = data.content
    }
}
