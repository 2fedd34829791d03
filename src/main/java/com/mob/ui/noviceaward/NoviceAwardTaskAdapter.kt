/*
 * Renders a single day's tasks as rows with a name, a progress bar and text, a reward, a day
 * marker and an action button. The button state comes from comparing the task's day with
 * currentDay and from whether progress is complete and the reward received. Clicks go through
 * handleTaskClick to the shared TaskCallback. The divider, top margin and connector lines depend
 * on whether the row is the first or last item.
 */
package com.mob.ui.noviceaward

import databinding.BackgroundExempt
import EEfff464f2f.NoviceAwardDayTask
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseListAdapter
import app.dialog.bounce.TaskCallback
import app.strings.StringDecoder
import app.util.AppContextHolder

class NoviceAwardTaskAdapter(
    context: Context,
    private val currentDay: Int,
    private val noviceAwardDayTaskOption: TaskCallback
) : BaseListAdapter<NoviceAwardDayTask, BackgroundExempt>(context) {

    companion object {
        /**
         * A completed task whose reward has not been received goes to onTaskClick, and every other
         * case goes to onTaskDue. The flag passed to onTaskDue is true only for an unfinished task
         * from an earlier day; for example, day 2 with currentDay 4 and progress 1/3 gives true,
         * while the same task on day 4 gives false.
         */
        fun handleTaskClick(
            item: NoviceAwardDayTask,
            adapter: NoviceAwardTaskAdapter,
            view: View
        ) {
            val taskProgressCurrent = item.taskProgressCurrent
            val taskProgressTotal = item.taskProgressTotal
            if (taskProgressCurrent == taskProgressTotal && !item.taskReceive) {
                adapter.noviceAwardDayTaskOption.onTaskClick(item)
            } else {
                adapter.noviceAwardDayTaskOption.onTaskDue(
                    item,
                    item.day < adapter.currentDay && taskProgressCurrent != taskProgressTotal
                )
            }
        }
    }

    override fun bindItem(binding: BackgroundExempt, data: NoviceAwardDayTask) {
        binding.taskName.text = data.taskName
        // Integer percentage: 3 of 4 gives 300 / 4 = 75. A total of zero would throw
        // ArithmeticException here.
        binding.progressBar.progress = (data.taskProgressCurrent * 100 / data.taskProgressTotal)
        binding.progressText.text = context.getString(
            R.string.novice_award_task_progress,
            data.taskProgressCurrent,
            data.taskProgressTotal
        )
        if (data.taskProgressCurrent == data.taskProgressTotal) binding.progressText.setTextColor(
            Color.WHITE
        )
        else binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        binding.rewardText.text = context.getString(R.string.novice_award_task_reward, data.taskReward)

        // The last row hides its divider, and the first row gets the first-item top margin instead
        // of the regular one; both tests compare the item to items.first() and items.last() by
        // equality.
        binding.divider.visibility =
            if (items.last() == data) View.GONE else View.VISIBLE

        (binding.taskName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (items.first() == data) context.resources.getDimension(com.task.mobile.ui.core.R.dimen.task_item_first_top_margin)
                .toInt() else context.resources.getDimension(com.task.mobile.ui.core.R.dimen.task_item_top_margin)
                .toInt()

        when {
            // A future day always shows a disabled locked button, whatever its progress.
            data.day > currentDay -> {
                binding.actionButton.isEnabled = false
                AppContextHolder.setVisible(binding.actionButton)
                AppContextHolder.setInvisible(binding.statusIcon)
                binding.actionButton.setImageResource(R.drawable.novice_award_btn_locked)
            }

            // On the current day, a completed and received task shows only the status icon. A
            // completed task not yet received shows the receive button, and an unfinished one
            // shows the go button.
            data.day == currentDay -> {
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        binding.actionButton.isEnabled = false
                        AppContextHolder.setInvisible(binding.actionButton)
                        AppContextHolder.setVisible(binding.statusIcon)
                    } else {
                        binding.actionButton.isEnabled = true
                        AppContextHolder.setVisible(binding.actionButton)
                        AppContextHolder.setInvisible(binding.statusIcon)
                        binding.actionButton.setImageResource(R.drawable.novice_award_btn_receive)
                    }
                } else {
                    binding.actionButton.isEnabled = true
                    AppContextHolder.setVisible(binding.actionButton)
                    AppContextHolder.setInvisible(binding.statusIcon)
                    binding.actionButton.setImageResource(R.drawable.novice_award_btn_go)
                }
            }

            else -> {
                // Past days follow the current-day rules, except that an unfinished task shows the
                // overdue button, which stays enabled so the click still reaches onTaskDue.
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        binding.actionButton.isEnabled = false
                        AppContextHolder.setInvisible(binding.actionButton)
                        AppContextHolder.setVisible(binding.statusIcon)
                    } else {
                        binding.actionButton.isEnabled = true
                        AppContextHolder.setVisible(binding.actionButton)
                        AppContextHolder.setInvisible(binding.statusIcon)
                        binding.actionButton.setImageResource(R.drawable.novice_award_btn_receive)
                    }
                } else {
                    // 已过时间
                    binding.actionButton.isEnabled = true
                    AppContextHolder.setVisible(binding.actionButton)
                    AppContextHolder.setInvisible(binding.statusIcon)
                    binding.actionButton.setImageResource(R.drawable.novice_award_btn_overdue)
                }
            }
        }
        // The listener is set on every bind so a recycled view always acts on the task it
        // currently shows.
        binding.actionButton.setOnClickListener { handleTaskClick(data, this, it) }

        // The marker reflects completion only, independent of day or receipt.
        if (data.taskProgressCurrent == data.taskProgressTotal) binding.dayMarker.setImageResource(R.drawable.novice_award_marker_done)
        else binding.dayMarker.setImageResource(R.drawable.novice_award_marker_undone)

        // Both lines are reset to visible first, because a recycled view may still carry the
        // hidden state from an earlier first or last row.
        AppContextHolder.setVisible(binding.topLine)
        AppContextHolder.setVisible(binding.bottomLine)
        if (items.first() == data) AppContextHolder.setInvisible(binding.topLine)
        if (items.last() == data) AppContextHolder.setInvisible(binding.bottomLine)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): BackgroundExempt {
        return BackgroundExempt.inflate(LayoutInflater.from(context), parent, false)
    }

}
