/*
 * Shows DayItem rows in a list, turning each item's state into button text, background and row
 * opacity. Taps on the row or its button both go to clickListener, which callers assign.
 * markLoading sets an item to state 2 and requests a redraw, so bindItem runs again for that row.
 */
package QuanoRio

import databinding.DayItemBinding
import app.base.BaseListAdapter
import app.strings.Strings as Decoder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.task.mobile.ui.core.R

class DayAdapter(context: Context) : BaseListAdapter<DayItem, DayItemBinding>(context) {
    /**
     * Defaults to doing nothing, so taps before a listener is assigned are ignored.
     */
    var clickListener: (DayItem) -> Unit = {}

    override fun bindItem(viewBinding: DayItemBinding, data: DayItem) {
        viewBinding.run {
            container.setOnClickListener {
                clickListener(data)
            }
            button.setOnClickListener {
                clickListener(data)
            }

            container.alpha = if (data.state == 0) 1f else 0.5f
            // State 0 shows the day itself, 1 and 2 show fixed labels; state 2 is dimmed
            when (data.state) {
                0 -> {

                    container.alpha = 1f
                    button.text = data.day
                    button.background = null
                }

                1 -> {
                    container.alpha = 1f
                    button.text = Decoder.decrypt("", "")
                    button.background =
                        AppCompatResources.getDrawable(context, R.drawable.day_button_background)

                }

                2 -> {
                    container.alpha = 0.5f
                    button.text = Decoder.decrypt("", "")
                    button.background = null
                }
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): DayItemBinding {
        return DayItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun markLoading(data: DayItem) {
        val index = items.indexOf(data)
        data.state = 2
        // Redraws only the changed row; indexOf uses data-class equality on all three fields, so
        // the first equal item in items is the one refreshed.
        notifyItemChanged(index)
    }

}
