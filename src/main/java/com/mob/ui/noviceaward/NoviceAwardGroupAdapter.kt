/*
 * Shows novice-award tasks grouped by day: each group row gets a day title and a nested list whose
 * task adapter is built once per group position and reused on later binds. Every child adapter is
 * handed the same current day and the same TaskCallback, so task clicks from any group reach one
 * handler.
 */
package com.mob.ui.noviceaward

import databinding.NoviceAwardGroupBinding
import EEfff464f2f.NoviceAwardDayTask
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.dialog.bounce.TaskCallback

class NoviceAwardGroupAdapter(
    context: Context,
    private val currentDay: Int,
    private val noviceAwardDayTaskOption: TaskCallback
) : BaseListAdapter<Map.Entry<Int, List<NoviceAwardDayTask>>, NoviceAwardGroupBinding>(
    context
) {
    // Child adapters cached by group position
    val childAdapters by lazy { mutableMapOf<Int, NoviceAwardTaskAdapter>() }

    override fun bindItem(
        binding: NoviceAwardGroupBinding,
        data: Map.Entry<Int, List<NoviceAwardDayTask>>
    ) {
        binding.title.text = context.getString(R.string.novice_award_day_title, data.key)

        // The container is shown only for days after the current day; for example, with currentDay
        // 3, the group for day 5 shows it and the groups for days 1 to 3 hide it.
        binding.container.visibility = if (currentDay >= data.key) View.GONE else View.VISIBLE

        // The group's position is looked up with indexOf, and its child adapter is created and
        // filled with that day's task list only on first bind, so rebinding a scrolled row reuses
        // the cached adapter.
        if (childAdapters[items.indexOf(data)] == null) {
            val adapter = NoviceAwardTaskAdapter(context, currentDay, noviceAwardDayTaskOption)
            adapter.updateItems(data.value, true)
            childAdapters[items.indexOf(data)] = adapter
        }
        binding.recyclerView.adapter = childAdapters[items.indexOf(data)]
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): NoviceAwardGroupBinding {
        return NoviceAwardGroupBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
