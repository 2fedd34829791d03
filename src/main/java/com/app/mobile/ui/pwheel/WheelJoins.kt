package com.app.mobile.ui.pwheel

import CalneVo.RewardViewModel
import app.base.BaseListAdapter

// CalneVo.RewardViewModel's members under the names the wheel calls them by
val RewardViewModel.timesFlow get() = remainderTimesFlow

val RewardViewModel.autoSpinFlow get() = enabledFlow

val RewardViewModel.awardsFlow get() = awardLevelsFlow

fun RewardViewModel.onSpinEnd() = addFreeTimes()

fun RewardViewModel.refresh() = resetTimes()

// app.base.BaseListAdapter's list, and the box picture of TreasureBoxAdapter, under the wheel's names
fun <E> BaseListAdapter<E, *>.submitList(list: List<E>) = updateItems(list, true)

val <E> BaseListAdapter<E, *>.currentList: List<E>
    get() = items

fun TreasureBoxAdapter.getStatusDrawable(status: Int) = getBoxDrawable(status)
