/*
 * Shows the user's saved bus lines in a list backed by BusLineViewModel2 and a collectible list
 * adapter. initViews wires the add button to SearchActivity2 and the adapter's collect and
 * uncollect callbacks, and onResume reloads the saved lines through loadLines each time the
 * fragment resumes. Collecting an item opens the detail activity with that line's data as extras.
 * Uncollecting removes the line from both the view model and the adapter's list and toggles the
 * empty view.
 */
package app.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import api.response.BusLineItem
import app.base.BaseBindingFragment
import app.search.databinding.BusLineBinding
import BradaNia.BusLineViewModel2
import app.strings.Strings
import app.transit.adapter.CollectibleListAdapter as BusLineAdapter
import search.SearchResultActivity as BusLineDetailActivity
import app.util.AppContextHolder

class BusLineFragment : BaseBindingFragment<BusLineBinding>() {

    /**
     * The adapter is created lazily, so requireActivity runs only on the first use of the adapter
     * delegate, after the fragment is attached.
     */
    private val adapterLazy = lazy { BusLineAdapter(requireActivity()) }
    private val viewModelLazy = viewModels<BusLineViewModel2>()

    override val screenName: String get() = Strings.decrypt("", "")

    override fun initViews() {
        binding.addButton.setOnClickListener { onAddClick(it) }
        binding.recyclerView.adapter = adapter
        adapter.collectionListener = object : BusLineAdapter.CollectionListener<BusLineItem> {
            override fun onCollect(item: BusLineItem) {
                // Passes the value of GeoUtils.getCityId() plus the tapped line's number, start
                // and end stations and lines to the detail screen.
                startActivity(
                    Intent(requireActivity(), BusLineDetailActivity::class.java)
                        .putExtras(
                            bundleOf(
                                Strings.decrypt("", "") to GeoUtils.getCityId(),
                                Strings.decrypt("", "") to item.busNum,
                                Strings.decrypt("", "") to item.startStation,
                                Strings.decrypt("", "") to item.endStation,
                                Strings.decrypt("", "") to item.lines
                            )
                        )
                )
            }

            override fun onUncollect(item: BusLineItem) {
                viewModel.removeBusLine(item.busNum)
                // The match is by busNum, so only the first adapter entry with that number is
                // dropped from the local list.
                val removingItem = adapter.items?.firstOrNull { it.busNum == item.busNum }
                if (removingItem != null) adapter.items?.remove(removingItem)
                // Once the last line is removed, the empty view is shown over the list.
                if (adapter.items.isNullOrEmpty()) {
                    AppContextHolder.setVisible(binding.emptyView)
                } else {
                    AppContextHolder.setGone(binding.emptyView)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private val adapter by adapterLazy
    private val viewModel by viewModelLazy

    /**
     * Reloading here picks up changes saved while this fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        loadLines()
    }

    fun loadLines() {
        val lineList = viewModel.savedBusLines()
        // A null result shows the empty view. A non-null list, even an empty one, hides the empty
        // view and replaces the adapter items.
        if (lineList != null) {
            AppContextHolder.setGone(binding.emptyView)
            adapter.updateItems(lineList, true)
        } else {
            AppContextHolder.setVisible(binding.emptyView)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BusLineBinding {
        return BusLineBinding.inflate(inflater, container, false)
    }

    private fun onAddClick(v: View?) {
        startActivity(Intent(requireActivity(), SearchActivity2::class.java))
    }
}
