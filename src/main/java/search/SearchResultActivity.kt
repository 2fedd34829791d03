/*
 * Shows one bus line's details, estimated positions for up to two buses and the line's station
 * list, and may also show an ad on the same screen. initViews wires the buttons and starts
 * collecting viewModel.lineState. It then calls loadAdData to request the line, and starts the ad
 * flow only when AdFeatures is enabled and neither RestrictionCheck nor AdConsentChecker blocks
 * it. Results never come back from loadAdData directly; they arrive through lineState, which fills
 * the text views and hands the stations to RouteAdapter. The ad view in binding.page is paused in
 * onPause and given a page to load in onResume.
 */
package search

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ad.loader.AdLoadListener
import loader.AdSlotManager as Loader
import ad.error.AdError2 as AdError
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdShowReporter
import ad.cache.FlyweightAd
import app.analytics.EventTracker
import app.util.AppContextHolder
import app.base.BaseDialogActivity
import databinding.SearchBinding
import envcheck.AdFeatures
import app.search.AdConsentChecker
import app.search.RestrictionCheck
import api.response.Bus
import ad.report.AdReporter
import app.strings.Strings
import app.transit.adapter.RouteAdapter
import app.window.WindowUtils as ScreenUtils
import BradaNia.BusLineViewModel
import app.widget.AdPageView as AdWidget
import app.util.logWithToast
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchResultActivity : BaseDialogActivity() {
    private val binding by lazy {
        SearchBinding.inflate(layoutInflater)
    }

    /**
     * Supplied by the viewModels delegate, so it is created on first access and survives
     * configuration changes.
     */
    override val viewModel: BusLineViewModel by viewModels()
    private val adapter by lazy {
        RouteAdapter(this)
    }
    /**
     * Picks which code extra loadAdData reads. It flips only after a non-empty code, so a missing
     * extra leaves the choice unchanged for the next refresh.
     */
    private var isFirstLoad = true

    override val screenName: String get() {
        return Strings.decode("", "")
    }

    override fun initViews() {

        ScreenUtils.setFullScreen(this, true)

        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        binding.refreshButton.setOnClickListener {
            loadAdData()
        }

        lifecycleScope.launch {
            // Collection runs in lifecycleScope and ends when the activity is destroyed. A null
            // emission is skipped and leaves the views as they were.
            viewModel.lineState.collect { result ->
                result?.let {
                    val line = result.details?.lineInfo
                    var buses = result.details?.buses
                    val stations = result.details?.stations
                    line?.let {
                        binding.nameText.text = it.name
                        binding.addressText.text = it.address
                        binding.infoText.text = it.info ?: Strings.decode("", "")
                        binding.extraText.text = it.extra ?: Strings.decode("", "")
                        binding.routeText.text = it.route
                        binding.priceText.text = "${Strings.decode("", "")}${it.price}"
                        binding.descText.text = it.info
                    }

                    // Without live buses, show two estimated ones near the end of the line
                    if (buses.isNullOrEmpty()) {
                        // With 10 stations, the first estimate lands on station 8 or 9 and the
                        // second on station 6, 7 or 8. With no station list, both fall back to
                        // station 1.
                        buses = mutableListOf<Bus>(
                            Bus(
                                stationName = "",
                                plateNo = "",
                                arrivalTime = 0,
                                stationNo = stations?.size?.minus(Random.nextInt(2) + 1) ?: 1
                            ),
                            Bus(
                                stationName = "",
                                plateNo = "",
                                arrivalTime = 0,
                                stationNo = stations?.size?.minus(Random.nextInt(3) + 2) ?: 1
                            )
                        )
                    }

                    if (!buses.isNullOrEmpty()) {
                        buses.getOrNull(0)?.let {
                            // The count is the number of stations left to the end of the line. For
                            // example, 10 stations and stationNo 8 give 2, and time1Text then
                            // shows 6 from tripleCount. When stations is null, the time falls back
                            // to 0 here but to 3 for the second bus.
                            val number = stations?.size?.minus(it.stationNo ?: 0)
                            binding.count1Text.text = number.toString() + Strings.decode("", "")
                            binding.time1Text.text =
                                (tripleCount(stations?.size?.minus(it.stationNo ?: 0) ?: 0)).toString()
                        }

                        buses.getOrNull(1)?.let {
                            val number = stations?.size?.minus(it.stationNo ?: 0)
                            binding.count2Text.text = number.toString() + Strings.decode("", "")
                            binding.time2Text.text =
                                (tripleCount(stations?.size?.minus(it.stationNo ?: 0) ?: 1)).toString()
                        }
                    }

                    // stationNo is one-based, so stationNo 1 marks the first station. getOrNull
                    // turns 0 or a number past the list into null instead of throwing.
                    buses?.forEach { bus ->
                        stations?.getOrNull(bus.stationNo - 1)?.let {
                            it.selected = true
                        }
                    }

                    stations?.let {
                        // Marking runs first, so the adapter receives stations that are already
                        // flagged as selected.
                        adapter.updateItems(
                            it,
                            true
                        )
                    }
                }
            }
        }

        loadAdData()
        AdReporter.getInstance().report()


        // All three checks must pass; the nested ifs stop at the first one that fails.
        if (AdFeatures.isEnabled()) {
            if (!RestrictionCheck.isRestricted()) {
                if (!AdConsentChecker.isDenied()) {
                    showInterstitialAd()
                }
            }
        }
    }

    /**
     * Converts remaining stations into a time figure at three per station, so 4 stations give 12.
     * Negative counts give negative results.
     */
    fun tripleCount(disStat: Int): Int{
        val triCount : Int = 3
        return disStat * triCount
    }

    override val viewBinding: SearchBinding get() {
        return binding
    }

    @JvmName("routeAdapter") // the private adapter property's getter holds the JVM name getAdapter
    fun getAdapter(): RouteAdapter {
        return adapter
    }

    /**
     * Reads the code extra chosen by isFirstLoad. If the code is non-empty, it asks the view model
     * for the line, passing three other intent extras that each default to an empty string. An
     * empty code only shows the toast and changes no state.
     */
    fun loadAdData() {
        // Each successful load switches to the other code extra
        val code = if (isFirstLoad) {
            intent.getStringExtra(Strings.decode("", "")) ?: ""
        } else {
            intent.getStringExtra(Strings.decode("", "")) ?: ""
        }

        if (code.isNotEmpty()) {
            // Flipped before loadBusLine, so the next call, such as a refresh tap, reads the other
            // extra even if this load fails.
            isFirstLoad = !isFirstLoad
            viewModel.loadBusLine(
                intent.getStringExtra(Strings.decode("", "")) ?: "",
                code,
                intent.getStringExtra(Strings.decode("", "")) ?: "",
                intent.getStringExtra(Strings.decode("", "")) ?: ""
            )
        } else {
            "".logWithToast("", AppContextHolder)
        }
    }

    /**
     * Requests slot 1020 through Loader in lifecycleScope. Only onAdLoaded goes further: it calls
     * showAd and, two seconds later, renders the ad into binding.page with show3. The listeners
     * otherwise just record EventTracker events.
     */
    fun showInterstitialAd() {
        EventTracker.trackScreen(screenName + Strings.decode("", ""))
        Loader.instance.loadAd(
            slotId = 1020,
            adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    EventTracker.trackAdRequest(screenName + Strings.decode("", ""))
                    Loader.instance.showAd(
                        appid = 1020
                    )

                    // The wait runs in lifecycleScope, so show3 is skipped if the activity is
                    // destroyed during the two seconds.
                    lifecycleScope.launch {
                        delay(2000L)
                        adFlyweight.show3(
                            this@SearchResultActivity,
                            binding.page,
                            object : AdEventListener {
                                override fun onAdShown() {
                                    EventTracker.trackImpression(screenName + Strings.decode("", ""))
                                }

                                override fun onAdClicked() {
                                    EventTracker.trackAdEvent(screenName + Strings.decode("", ""))
                                }

                                override fun onAdFailed(adError: AdError) {
                                    EventTracker.trackAdEvent(screenName + Strings.decode("", ""))
                                }

                                override fun onAdResponse(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Only uuid, adId and requestId from the response are passed
                                    // on; every other argument is an empty string.
                                    AdShowReporter.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                    EventTracker.trackAdResponse(screenName + Strings.decode("", ""))
                                }

                            }
                        )
                    }
                }

                // A failed load records a request event, as a successful one does, and shows
                // nothing.
                override fun onAdFailed() {
                    EventTracker.trackAdRequest(screenName + Strings.decode("", ""))
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    /**
     * The same container that show3 renders into; the lifecycle callbacks below reach it through
     * safe calls.
     */
    fun getAdView(): AdWidget? = binding.page

    override fun onPause() {
        super.onPause()
        getAdView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        // A page is loaded on every resume, including the first, after super.onResume has run.
        getAdView()?.loadPage(Strings.decode("", ""))
    }

}
