/*
 * Binds each RateTier to a row that shows the level text, built from level and cnt, and the rate
 * as a percentage. It highlights the row whose tier contains the user's show count. A row counts
 * as current when UserRepository.getShowCount() is at least its cnt and below the next row's cnt.
 * For the last row, being at least its cnt is enough. This check assumes items are sorted by
 * ascending cnt.
 */
package app.wallet

import ad.format.Appenders
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseListAdapter
import app.databinding.RewardLevelItemBinding
import app.strings.Strings
import PrideLin.UserRepository
import app.util.ViewUtils

class RewardLevelAdapter(
    context: Context,
) : BaseListAdapter<RateTier, RewardLevelItemBinding>(context) {

    override fun bindItem(
        viewBinding: RewardLevelItemBinding,
        data: RateTier,
    ) {
        viewBinding.levelText.text = buildString {
            Appenders.append(this, data.level, "", "")
            append(data.cnt)
            append(Strings.decode("", ""))
        }
        // A rate of 5 is shown as "5%".
        viewBinding.rateText.text = "${data.rate}%"

        // Example: with tier cnts 0, 10 and 30 and a show count of 12, only the middle row passes
        // both bounds. indexOf finds the first equal item, so a repeated tier is always placed at
        // its first position.
        if (UserRepository.getShowCount() >= data.cnt) {
            if (items.indexOf(data) != items.size - 1) {
                if (UserRepository.getShowCount() < items[items.indexOf(data) + 1].cnt) {
                    viewBinding.levelText.setTextColor(Color.parseColor(Strings.decode("", "")))
                    viewBinding.rateText.setTextColor(Color.parseColor(Strings.decode("", "")))
                }
            } else {
                viewBinding.levelText.setTextColor(Color.parseColor(Strings.decode("", "")))
                viewBinding.rateText.setTextColor(Color.parseColor(Strings.decode("", "")))
            }
        }

        // Only the last row hides its indicator, and it has no upper bound for highlighting.
        if (items.indexOf(data) == items.size - 1) {
            ViewUtils.setGone(viewBinding.indicator)
            if (UserRepository.getShowCount() >= data.cnt) {
                // 当前所在等级的文字高亮
                highlightText(viewBinding.levelText)
                highlightText(viewBinding.rateText)
            }
        } else {
            // This repeats the range check above; highlightText runs after the earlier
            // setTextColor calls, so its colour is the one that stays.
            if (UserRepository.getShowCount() >= data.cnt &&
                UserRepository.getShowCount() < items[items.indexOf(data) + 1].cnt) {
                // 当前所在等级的文字高亮
                highlightText(viewBinding.levelText)
                highlightText(viewBinding.rateText)
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): RewardLevelItemBinding {
        // Passes false so the layout is not attached to the parent here.
        return RewardLevelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun highlightText(textView: TextView) {
        textView.setTextColor(Color.parseColor(Strings.decode("", "")))
    }
}
