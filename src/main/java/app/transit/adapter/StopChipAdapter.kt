/*
 * Shows each bus line as a chip with its name and end-station text, and forwards a tap on the chip
 * to the adapter's listener with that line.
 */
package app.transit.adapter

import app.databinding.StopItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.BusLine
import app.base.BaseListAdapter
import app.strings.Strings

class StopChipAdapter(context: Context) : BaseListAdapter<BusLine, StopItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): StopItemBinding {
        return StopItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: StopItemBinding, data: BusLine) {
        viewBinding.nameText.text = data.name
        viewBinding.endText.text = Strings.decode("", "") + data.endName
        // The listener is read when the tap happens, not at bind time, so one set after binding
        // still gets taps; nothing is called while it is null.
        viewBinding.chip.setOnClickListener {
            listener?.onItemClick(data)
        }
    }
}
