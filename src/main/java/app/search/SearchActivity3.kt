package app.search

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AppServices
import ad.loader.AdLoadListener
import ad.manager.AdManager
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
import api.response.BusLine
import envcheck.AdFeatures
import app.window.WindowUtils
import app.databinding.SearchBinding
import app.viewmodel.BusLineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseDialogActivity() {
    var query: String = ""

    private val busLineViewModel: BusLineViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    private var pendingSearch: Runnable? = null

    private val resultsAdapter: SimpleRowAdapter by lazy { SimpleRowAdapter(this) }
    private val bindingLazy: SearchBinding by lazy { SearchBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun initView() {
        query = intent.getStringExtra(Strings.decode("", "")) ?: ""

        WindowUtils.keepScreenOn(this, true)
        getViewBinding().backButton.setOnClickListener { onBackClicked(it) }
        getViewBinding().searchInput.requestFocus()
        (getSystemService(Strings.decode("", "")) as InputMethodManager).showSoftInput(getViewBinding().searchInput, InputMethodManager.SHOW_IMPLICIT)
        getViewBinding().searchInput.setOnEditorActionListener { view, id, event -> onEditorAction(view, id, event) }

        getViewBinding().searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Debounce: only search once typing has paused for 300 ms
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                pendingSearch?.let { handler.removeCallbacks(it) }
                pendingSearch = SearchRunnable(text, this@SearchActivity)
                pendingSearch?.let { handler.postDelayed(it, 300L) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        getViewBinding().clearButton.setOnClickListener { onClearClicked(it) }
        getViewBinding().resultsList.adapter = resultsAdapter
        resultsAdapter.onItemClickListener = object : ItemCollectListener<BusLine> {
            override fun onItemClick(data: BusLine) {
                val origin = resultsAdapter.items.firstOrNull { it.lineCode == data.lineCode && it.name != data.name }?.name
                val intent = Intent(this@SearchActivity, BusLineDetailActivity::class.java).apply {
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

        lifecycleScope.launch {
            busLineViewModel.busLines.collect(ResultsCollector())
        }

        AppServices.getInstance().start()
        if (AdFeatures.isEnabled() && !AdConsentChecker.isDeclined() && !AdBlockState.isBlocked()) {
            loadAdData()
        }
    }

    private fun performSearch() {
        if (query.isNotEmpty()) {
            val keyword = getViewBinding().searchInput.text.toString()
            busLineViewModel.searchBusLines(query, keyword)
        } else {
            ToastUtil.show("", "", ToastStyle.NORMAL)
        }
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
        return if (id == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
            true
        } else {
            false
        }
    }

    fun onClearClicked(view: View) {
        getViewBinding().searchInput.setText("")
    }

    /**
     * Handler for collected search results.
     */
    private inner class ResultsCollector : FlowCollector<List<BusLine>?> {
        override suspend fun emit(value: List<BusLine>?) {
            collectResults(value)
        }

        private fun collectResults(results: List<BusLine>?) {
            if (!results.isNullOrEmpty()) {
                ViewUtils.setVisible(getViewBinding().resultsContainer)
                resultsAdapter.updateItems(results, true)
                ViewUtils.setGone(getViewBinding().emptyView)
            } else {
                ViewUtils.setGone(getViewBinding().resultsContainer)
                ViewUtils.setVisible(getViewBinding().emptyView)
            }
        }
    }

    // --- Ad loading ---

    private fun loadAdData() {
        Analytics.trackPage(getScreenName() + Strings.decode("", ""))
        AdManager.getInstance().loadAd(
            0x3fc,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    Analytics.trackExposure(getScreenName() + Strings.decode("", ""))
                    AdManager.getInstance().hideAd(0x3fc)
                    showAd(ad)
                }

                override fun onAdFailed() {
                    Analytics.trackExposure(getScreenName() + Strings.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }

    private fun showAd(ad: FlyweightAd) {
        lifecycleScope.launch {
            delay(2000L)
            withContext(Dispatchers.Main) {
                val inputMethodManager = getSystemService(Strings.decode("", "")) as InputMethodManager
                val token = getViewBinding().searchInput.windowToken
                inputMethodManager.hideSoftInputFromWindow(token, 0)
            }

            ad.show3(this@SearchActivity, getViewBinding().page, object : AdEventListener {
                override fun onAdShown() {
                    Analytics.trackImpression(getScreenName() + Strings.decode("", ""))
                }

                override fun onAdClicked() {
                    Analytics.trackEvent(getScreenName() + Strings.decode("", ""))
                }

                override fun onAdFailed(error: AdError2) {
                    Analytics.trackEvent(getScreenName() + Strings.decode("", ""))
                }

                override fun onAdResponse(
                    uuid: String, slotId: Int, platformId: Int,
                    adId: String, price: Long, adActivityTime: Long, requestId: String
                ) {
                    Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                    Analytics.trackRevenue(getScreenName() + Strings.decode("", ""))
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        getAdView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        getAdView()?.loadPage(Strings.decode("", ""))
    }

    private fun getAdView(): AdPageView? {
        return getViewBinding().page
    }

    override fun getViewBinding(): SearchBinding = bindingLazy

    override fun getViewModel(): BusLineViewModel = busLineViewModel

    // --- Nested helper class used for delayed search ---

    private class SearchRunnable(
        private val text: CharSequence?,
        private val activity: SearchActivity
    ) : Runnable {
        override fun run() {
            if (text.toString().trim().isNotEmpty()) {
                ViewUtils.setVisible(activity.getViewBinding().clearButton)
                activity.performSearch()
            } else {
                ViewUtils.setInvisible(activity.getViewBinding().clearButton)
            }
        }
    }
}
