/*
 * Bus-line search screen for the current city. Typing is debounced, then SearchViewModel runs the
 * search, and ResultsCollector shows the results it emits in CollectibleItemAdapter. Before
 * display, each result is marked as collected if its lineId appears among BusLineViewModel2's
 * saved lines. Tapping an item opens the result screen with the line's details, while the collect
 * toggle saves or removes the line and flips the item's flag. setupViews must set cityId before
 * any search runs, or performSearch shows an error alert instead.
 */
package app.search

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import api.response.Item as BusLineInfo
import BradaNia.SearchViewModel
import app.util.ToastUtil as Alerts
import search.SearchResultActivity as ResultActivity
import app.base.BaseDialogActivity
import app.databinding.ActivitySearchBinding2
import app.strings.Strings as Decrypter
import app.transit.adapter.CollectibleItemAdapter
import app.util.ToastStyle as AlertType
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import BradaNia.BusLineViewModel2
import app.window.WindowUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SearchActivity2 : BaseDialogActivity() {

  private val binding by lazy { ActivitySearchBinding2.inflate(layoutInflater) }
  override val viewModel: BusLineViewModel2 by viewModels()
  private val searchViewModel: SearchViewModel by viewModels()
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Holds the last scheduled debounced search so the next edit can cancel it; it is only used on
   * the main thread through handler.
   */
  private var pendingSearch: Runnable? = null
  override val screenName get() = Decrypter.decrypt("", "")
  override val viewBinding get() = binding

  private val adapter by lazy {
    CollectibleItemAdapter(this)
  }
  /**
   * Stays empty until setupViews fills it from GeoUtils; performSearch will not search while it is
   * empty.
   */
  var cityId = ""

  override fun setupViews() {
    this.cityId = GeoUtils.getCityId()
    WindowUtils.setLightStatusBar(this, true)
    binding.backButton.setOnClickListener { finish() }

    val imm =
      getSystemService(Decrypter.decrypt("", "")) as InputMethodManager
    imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)

    // The keyboard's search action bypasses the 300 ms debounce and searches immediately;
    // returning true consumes the action.
    binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        performSearch()
        true
      } else {
        false
      }
    }
    binding.searchInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Debounce: only the last edit within 300 ms triggers a search.
        pendingSearch?.let { handler.removeCallbacks(it) }
        pendingSearch = Runnable {
          // Whitespace-only text hides the clear button and skips the search, so results already
          // on screen stay visible.
          if (s.toString().trim().isNotEmpty()) {
            binding.clearButton.setVisible()
            performSearch()
          } else {
            binding.clearButton.setInvisible()
          }
        }
        handler.postDelayed(pendingSearch!!, 300)
      }

      override fun afterTextChanged(s: Editable?) {}
    })
    binding.clearButton.setOnClickListener {
      // Setting empty text fires onTextChanged, so the clear button is hidden by the debounced
      // runnable, not here.
      binding.searchInput.setText("")
    }
    binding.resultsList.adapter = adapter
    adapter.collectionListener = object : CollectibleItemAdapter.CollectionListener<BusLineInfo> {
      override fun onCollect(t: BusLineInfo) {
        // Another line with the same number but a different id, if any.
        val duplicateLineId = adapter.items.firstOrNull {
          it.lineNo == t.lineNo && it.lineId != t.lineId
        }?.lineId
        startActivity(
          Intent(this@SearchActivity2, ResultActivity::class.java).apply {
            putExtras(
              bundleOf(
                Decrypter.decrypt("", "") to GeoUtils.getCityId(),
                Decrypter.decrypt("", "") to t.lineId,
                Decrypter.decrypt("", "") to t.lineName,
                Decrypter.decrypt("", "") to t.lineNo,
                Decrypter.decrypt("", "") to duplicateLineId
              )
            )
          }
        )
      }

      override fun onUncollect(t: BusLineInfo) {
        // An uncollected line is saved using the cityId field, and a collected one is removed; the
        // flag flips only after the view model call, then the whole list is redrawn.
        if (!t.collected) {
          val duplicateLineId = adapter.items.firstOrNull {
            it.lineNo == t.lineNo && it.lineId != t.lineId
          }?.lineId
          viewModel.saveBusLine(
            cityId,
            t.lineId,
            t.lineName,
            t.lineNo,
            duplicateLineId,
            t.direction,
            t.stationName
          )
        } else {
          viewModel.removeBusLine(t.lineId)
        }
        t.collected = !t.collected
        adapter.notifyDataSetChanged()
      }
    }
    // The collector runs in lifecycleScope, so it stops when the activity is destroyed.
    lifecycleScope.launch {
      searchViewModel.results.collect(ResultsCollector())
    }
  }

  private fun performSearch() {
    if (cityId.isNotEmpty()) {
      // Sends the raw input text, which is not trimmed like the debounce check.
      searchViewModel.search(cityId, binding.searchInput.text.toString())
    } else {
      Alerts.show("", "", AlertType.ERROR)
    }
  }

  inner class ResultsCollector : FlowCollector<List<BusLineInfo>?> {
    override suspend fun emit(value: List<BusLineInfo>?) {
      if (!value.isNullOrEmpty()) {
        binding.resultsContainer.setVisible()
        // If this returns null, each result keeps whatever collected value it arrived with.
        val saved = viewModel.savedBusLines()
        if (saved != null) {
          // With saved lineIds {A} and results A and B, A is marked collected and B is not.
          value.forEach { it.collected = saved.any { sl -> sl.lineId == it.lineId } }
        }
        adapter.updateItems(value, true)

        binding.emptyView.setGone()
      } else {
        binding.resultsContainer.setGone()
        binding.emptyView.setVisible()
      }
    }
  }


}
