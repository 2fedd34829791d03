/*
 * Builds the rows of a seven-day sign-in strip. The fixed days list is handed to the base adapter
 * in init, and bindItem draws each row from its items, giving the last row a gift and coin instead
 * of the check icon. Setting selectedDay redraws every row, so dimming follows the latest value.
 */
package app.reward

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseIndexedAdapter as BaseAdapter
import app.strings.StringDecoder
import app.util.ViewUtils
import app.databinding.ItemSignInBinding

class SignInAdapter(context: Context) :
    BaseAdapter<SignInDay, ItemSignInBinding>(context) {
    /**
     * Day numbers run 1 to 7 in order, so position p holds day p + 1; bindItem relies on this when
     * it treats position 6 as the last day.
     */
    val days = arrayListOf(
        SignInDay(1, StringDecoder.decrypt("", "")),
        SignInDay(2, StringDecoder.decrypt("", "")),
        SignInDay(3, StringDecoder.decrypt("", "")),
        SignInDay(4, StringDecoder.decrypt("", "")),
        SignInDay(5, StringDecoder.decrypt("", "")),
        SignInDay(6, StringDecoder.decrypt("", "")),
        SignInDay(7, StringDecoder.decrypt("", ""))
    )


    // Enlarges every character except the last one
    fun styleMoneyText(str: String): SpannableString {
        val spannable = SpannableString(str)
        val strLen = str.length
        val startSpan = 0
        // The span's end is exclusive, so for a 4-character string characters 0 to 2 get 20 dp
        // text and character 3 keeps the view's size.
        val endSpan = strLen - 1
        spannable.setSpan(
            AbsoluteSizeSpan(20, true),
            startSpan,
            endSpan,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    init {
        addItems(days)
    }


    override fun bindItem(viewBinding: ItemSignInBinding, position: Int) {
        val day = items[position]
        viewBinding.dayText.text = "${day.day}" + StringDecoder.decrypt("", "")

        // The last day shows the gift instead of the check icon
        if (position == 6) {
            ViewUtils.setInvisible(viewBinding.checkedIcon)
            ViewUtils.setVisible(viewBinding.giftIcon)
            ViewUtils.setVisible(viewBinding.coinIcon)
        } else {
            ViewUtils.setInvisible(viewBinding.giftIcon)
            ViewUtils.setVisible(viewBinding.checkedIcon)
            ViewUtils.setInvisible(viewBinding.coinIcon)
        }
        viewBinding.moneyText.text =day.money

        // With selectedDay = 3, days 1 to 3 are drawn at half opacity with the check mark, and
        // days 4 to 7 at full opacity; the default 0 dims none.
        if (day.day <= selectedDay) {
            viewBinding.root.alpha = 0.5f
            ViewUtils.setVisible(viewBinding.checkMark)
        } else {
            viewBinding.root.alpha = 1f
            ViewUtils.setGone(viewBinding.checkMark)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSignInBinding {
        return ItemSignInBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun getItemCount(): Int {
        return days.size
    }
     var selectedDay = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
