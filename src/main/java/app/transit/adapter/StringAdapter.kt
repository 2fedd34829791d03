/*
 * Lists plain strings and shows a check icon on the row whose index equals selectedPosition.
 */
package app.transit.adapter

import app.databinding.StringItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.util.ViewUtils

class StringAdapter(context: Context):BaseListAdapter<String, StringItemBinding>(context) {
    /**
     * The default 0 checks the first row. Setting this does not redraw anything; a row shows the
     * change only when it is bound again.
     */
    var selectedPosition:Int = 0
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): StringItemBinding {
        return StringItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: StringItemBinding,
        data: String
    ) {
        viewBinding.titleText.text = data
        // Because the index comes from indexOf, for ["a","b","a"] with selectedPosition 0 both "a"
        // rows are checked, and with 2 none is.
        if (selectedPosition == items.indexOf(data)){
            ViewUtils.setVisible(viewBinding.checkIcon)
        }
        else {
            ViewUtils.setInvisible(viewBinding.checkIcon)
        }
    }


}
