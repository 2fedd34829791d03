/*
 * Dialog-style screen that lists bus lines from its view model, filters them as the user types and
 * returns the picked line's name and id to the caller. initViews attaches the adapter, a text
 * watcher that filters viewModel.busLines, a collector that pushes each new list from busLinesFlow
 * into the adapter, and a click listener, then calls loadCities to start loading.
 */
package app.search

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import api.response.CityResult as BusLine
import app.base.BaseDialogActivity
import app.base.ItemCollectListener
import app.dialog.ItemAdapter
import app.strings.StringDecoder
import BradaNia.BusLineViewModel2
import app.window.WindowUtils
import databinding.ActivitySearchBinding

class SearchActivity : BaseDialogActivity() {
    /**
     * Inflated on first use; viewBinding hands out this same instance.
     */
    private val binding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    private val busLineViewModel by viewModels<BusLineViewModel2>()


    val adapter: ItemAdapter by lazy {
        ItemAdapter(this)
    }

    override val screenName: String get() {
        return StringDecoder.decrypt("", "")
    }

    override fun initViews() {
        WindowUtils.setEdgeToEdge(this, true)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query restores the full list. Otherwise only lines whose name contains
                // the text, case-sensitively, are kept: typing "1" keeps "12" and "21".
                if (s.toString().isEmpty()) {
                    adapter.updateItems(viewModel.busLines, true)
                } else {
                    val filteredList = viewModel.busLines.filter {
                        it.name.contains(s.toString())
                    }
                    adapter.updateItems(filteredList, true)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // Collection is active only while the activity is resumed. Null emissions are skipped, so
        // the list shown is not cleared.
        lifecycleScope.launchWhenResumed {
            viewModel.busLinesFlow.collect{
                if (it != null) {
                    adapter.updateItems(it, true)
                }
            }
        }
        adapter.listener = object : ItemCollectListener<BusLine> {
            override fun onItemClick(t: BusLine) {
                // The caller receives result code 1002 with the line's name and id as extras, and
                // finish closes the screen.
                setResult(1002, Intent().apply {
                    putExtra(
                        StringDecoder.decrypt("", ""), t.name
                    )
                    putExtra(
                        StringDecoder.decrypt("", ""), t.id
                    )
                })
                finish()
            }

        }
        // Loading starts only after the watcher, collector and listener are set up.
        viewModel.loadCities()
    }

    override val viewBinding: ActivitySearchBinding
        get() = binding

    override val viewModel: BusLineViewModel2
        get() = busLineViewModel
}
