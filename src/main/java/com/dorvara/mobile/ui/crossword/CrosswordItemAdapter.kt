/*
 * Binds each LevelState to an inflated crossword list row, setting visibility, number text, text
 * size, status icon and text colors from its fields. The base list adapter calls createBinding to
 * inflate a row and bindItem to fill it. Visibility, text and size are set on every bind, whatever
 * the branch taken, so no earlier item's values remain in a reused row.
 */
package com.dorvara.mobile.ui.crossword

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import crossword.ui.CellState
import crossword.ui.LevelState
import databinding.CrosswordItemBinding
import app.strings.Strings

class CrosswordItemAdapter(context: Context) : BaseListAdapter<LevelState, CrosswordItemBinding>(context) {

    override fun bindItem(viewBinding: CrosswordItemBinding, data: LevelState) {
        // Reward entries show only the reward icon; the label and number use GONE so they give up
        // their layout space rather than leaving a blank gap.
        viewBinding.levelLabel.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.levelNumber.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.rewardIcon.visibility = if (data.reward) View.VISIBLE else View.GONE

        viewBinding.levelNumber.text = data.levelInt.toString()
        // Numbers of 100 or more use the large dimension and all others the small one, e.g. level
        // 99 gets textSizeSmall and level 100 gets textSizeLarge. getDimension returns pixels,
        // hence COMPLEX_UNIT_PX.
        if (data.levelInt >= 100) {
            viewBinding.levelNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.task.mobile.ui.core.R.dimen.textSizeLarge)
            )
        } else {
            viewBinding.levelNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.task.mobile.ui.core.R.dimen.textSizeSmall)
            )
        }

        // Each status sets its own drawable and colors the number and label; Color.parseColor
        // throws IllegalArgumentException if the decrypted text is not a color string it
        // recognizes.
        when (data.levelStatus) {
            CellState.ANSWERED -> {
                viewBinding.statusIcon.setImageResource(R.drawable.level_answered)
                viewBinding.levelNumber.setTextColor(
                    Color.parseColor(Strings.decrypt("", ""))
                )
                viewBinding.levelLabel.setTextColor(
                    Color.parseColor(Strings.decrypt("", ""))
                )
            }

            CellState.CURRENT -> {
                viewBinding.statusIcon.setImageResource(R.drawable.level_current)
                viewBinding.levelNumber.setTextColor(
                    Color.parseColor(Strings.decrypt("", ""))
                )
                viewBinding.levelLabel.setTextColor(
                    Color.parseColor(Strings.decrypt("", ""))
                )
            }

            CellState.UNANSWERED -> {
                viewBinding.statusIcon.setImageResource(R.drawable.level_unanswered)
                viewBinding.levelNumber.setTextColor(
                    Color.parseColor(Strings.decrypt("", ""))
                )
                viewBinding.levelLabel.setTextColor(
                    Color.parseColor(Strings.decrypt("", ""))
                )
            }
        }
    }

    /**
     * attachToRoot is false so the row gets the parent's layout params while the list itself adds
     * the view.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): CrosswordItemBinding {
        return CrosswordItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
