/*
 * Drives a search screen: typed text is debounced through a main-thread Handler, then passed with
 * the intent-supplied query to the view model. The view model's result flow is collected into a
 * list adapter or an empty view. Tapping a result opens a detail screen with that row and, when
 * present, the name of another row sharing its line code. When ad features are enabled and neither
 * consent nor a restriction blocks them, an ad is loaded and shown in the page view two seconds
 * later, after the keyboard is hidden. The page view is paused and reloaded along with the
 * activity's pause and resume.
 */
package app.search

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import loader.AdSlotManager as AppServices
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import app.analytics.Analytics
import app.base.BaseDialogActivity
import app.base.ItemCollectListener
import app.strings.Strings
import app.transit.adapter.SimpleRowAdapter
import app.util.ToastStyle
import app.util.ViewUtils
import app.widget.AdPageView
import api.response.Item as BusLine
import envcheck.AdFeatures
import app.window.WindowUtils
import app.util.ToastUtil
import app.search.RestrictionCheck as AdBlockState
import search.SearchResultActivity as BusLineDetailActivity
import app.databinding.SearchBinding
import BradaNia.SearchViewModel as BusLineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity3 : BaseDialogActivity() {
    /**
     * Filled from the launching intent in initView; while it is empty, performSearch shows a toast
     * instead of searching.
     */
    var query: String = ""

    private val busLineViewModel: BusLineViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the single Runnable currently scheduled on handler, so the next keystroke can cancel
     * it before posting a new one.
     */
    private var pendingSearch: Runnable? = null

    private val resultsAdapter: SimpleRowAdapter by lazy { SimpleRowAdapter(this) }
    /**
     * Backs the viewBinding override; the first access inflates the layout and every later access
     * reuses that same binding.
     */
    private val bindingLazy: SearchBinding by lazy { SearchBinding.inflate(layoutInflater) }

    override val screenName: String get() = Strings.decode("", "")

    override fun initView() {
        // A missing extra leaves query empty, which later turns every search attempt into a toast.
        query = intent.getStringExtra(Strings.decode("", "")) ?: ""

        WindowUtils.keepScreenOn(this, true)
        viewBinding.backButton.setOnClickListener { onBackClicked(it) }
        viewBinding.searchInput.requestFocus()
        (getSystemService(Strings.decode("", "")) as InputMethodManager).showSoftInput(viewBinding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        viewBinding.searchInput.setOnEditorActionListener { view, id, event -> onEditorAction(view, id, event) }

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Debounce: only search once typing has paused for 300 ms
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "a" then "ab" within 300 ms cancels the "a" runnable, so only the one for
                // "ab" runs.
                pendingSearch?.let { handler.removeCallbacks(it) }
                pendingSearch = SearchRunnable(text, this@SearchActivity3)
                pendingSearch?.let { handler.postDelayed(it, 300L) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        viewBinding.clearButton.setOnClickListener { onClearClicked(it) }
        viewBinding.resultsList.adapter = resultsAdapter
        resultsAdapter.listener = object : ItemCollectListener<BusLine> {
            override fun onItemClick(data: BusLine) {
                // Finds another row with the same lineCode but a different name. With rows (5,
                // "North") and (5, "South"), tapping North gives origin "South"; with no such row,
                // origin is null.
                val origin = resultsAdapter.items.firstOrNull { it.lineCode == data.lineCode && it.name != data.name }?.name
                val intent = Intent(this@SearchActivity3, BusLineDetailActivity::class.java).apply {
                    putExtras(bundleOf(
                        Strings.decode("", "") to GeoUtils.getCityId(),
                        Strings.decode("", "") to data.name,
                        Strings.decode("", "") to data.route,
                        Strings.decode("", "") to data.lineCode,
                        Strings.decode("", "") to origin
                    ))
                }
                startActivity(intent)
            }
        }

        // collect suspends for as long as lifecycleScope lives, and each emitted list goes through
        // ResultsCollector.
        lifecycleScope.launch {
            busLineViewModel.results.collect(ResultsCollector())
        }

        AppServices.instance.start()
        // All three checks must pass, otherwise no ad is requested on this screen.
        if (AdFeatures.isEnabled() && !AdConsentChecker.isDeclined() && !AdBlockState.isBlocked()) {
            loadAdData()
        }
    }

    private fun performSearch() {
        if (query.isNotEmpty()) {
            // The keyword is reread from the field when the search runs, so it reflects the
            // current text rather than the text captured by SearchRunnable.
            val keyword = viewBinding.searchInput.text.toString()
            busLineViewModel.search(query, keyword)
        } else {
            ToastUtil.show("", "", ToastStyle.NORMAL)
        }
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; returning false leaves other actions to default
        // handling.
        return if (id == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
            true
        } else {
            false
        }
    }

    fun onClearClicked(view: View) {
        // Setting empty text fires onTextChanged, so 300 ms later the debounced runnable hides the
        // clear button without searching.
        viewBinding.searchInput.setText("")
    }

    /**
     * Handler for collected search results.
     */
    private inner class ResultsCollector : FlowCollector<List<BusLine>?> {
        override suspend fun emit(value: List<BusLine>?) {
            collectResults(value)
        }

        /**
         * A null list and an empty list both hide the results and show emptyView.
         */
        private fun collectResults(results: List<BusLine>?) {
            if (!results.isNullOrEmpty()) {
                ViewUtils.setVisible(viewBinding.resultsContainer)
                resultsAdapter.updateItems(results, true)
                ViewUtils.setGone(viewBinding.emptyView)
            } else {
                ViewUtils.setGone(viewBinding.resultsContainer)
                ViewUtils.setVisible(viewBinding.emptyView)
            }
        }
    }

    // --- Ad loading ---

    private fun loadAdData() {
        Analytics.trackPage(screenName + Strings.decode("", ""))
        AdManager.instance.loadAd(
            0x3fc,
            adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    Analytics.trackExposure(screenName + Strings.decode("", ""))
                    // After a successful load, the same slot is prefetched before this ad is
                    // shown.
                    AdManager.instance.prefetchAd(0x3fc)
                    showAd(ad)
                }

                // A failed load only records exposure; no retry is made.
                override fun onAdFailed() {
                    Analytics.trackExposure(screenName + Strings.decode("", ""))
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    private fun showAd(ad: FlyweightAd) {
        // Runs in lifecycleScope, so if the activity is destroyed during the two-second delay, the
        // ad is never shown.
        lifecycleScope.launch {
            delay(2000L)
            withContext(Dispatchers.Main) {
                // The keyboard opened in initView is hidden before the ad is placed into the page
                // view.
                val inputMethodManager = getSystemService(Strings.decode("", "")) as InputMethodManager
                val token = viewBinding.searchInput.windowToken
                inputMethodManager.hideSoftInputFromWindow(token, 0)
            }

            ad.show3(this@SearchActivity3, viewBinding.page, object : AdEventListener {
                override fun onAdShown() {
                    Analytics.trackImpression(screenName + Strings.decode("", ""))
                }

                override fun onAdClicked() {
                    Analytics.trackEvent(screenName + Strings.decode("", ""))
                }

                override fun onAdFailed(error: AdError2) {
                    Analytics.trackEvent(screenName + Strings.decode("", ""))
                }

                override fun onAdResponse(
                    uuid: String, slotId: Int, platformId: Int,
                    adId: String, price: Long, adActivityTime: Long, requestId: String
                ) {
                    // Forwards uuid, adId and requestId to Tracking, then records revenue under
                    // this screen's name.
                    Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                    Analytics.trackRevenue(screenName + Strings.decode("", ""))
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with loadPage in onResume, so the page view is idle while the activity is not in
        // the foreground.
        getAdView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initView, so the page is reloaded
        // each time the screen returns.
        getAdView()?.loadPage(Strings.decode("", ""))
    }

    private fun getAdView(): AdPageView? {
        return viewBinding.page
    }

    override val viewBinding: SearchBinding get() = bindingLazy

    override val viewModel: BusLineViewModel get() = busLineViewModel

    // --- Nested helper class used for delayed search ---

    private class SearchRunnable(
        private val text: CharSequence?,
        private val activity: SearchActivity3
    ) : Runnable {
        override fun run() {
            // Whitespace-only text counts as empty: "  " trims to "", which hides the clear button
            // and skips the search. setInvisible keeps the button's layout space.
            if (text.toString().trim().isNotEmpty()) {
                ViewUtils.setVisible(activity.viewBinding.clearButton)
                activity.performSearch()
            } else {
                ViewUtils.setInvisible(activity.viewBinding.clearButton)
            }
        }
    }
}
