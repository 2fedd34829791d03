/*
 * Runs a search screen: it fills a result list, lets the user pick a city or a history entry in
 * other activities, and turns a chosen route into a bus line search. Search results come back
 * through the two listener interfaces this fragment implements: onPoiResults passes POI results to
 * loadResultsCoroutine, and showBusLines matches the chosen route and opens either a detail
 * activity or a search activity. When viewModel.isFlagSet() holds, initViews starts a chain of
 * dialogs. Behind feature, restriction and consent checks, that chain loads ads into
 * binding.adContainer through AdManager slots 1020, 1022 and 1023.
 */
package search

import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as FullDoublePathLogger
import app.transit.adapter.TripAdapter as TransitAdapter
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import api.ApiClientHolder
import app.base.ActivityTracker
import app.base.BaseBindingFragment
import app.base.ContentReceiver
import app.base.DismissListener
import databinding.FragmentSearchBinding
import app.dialog.CountdownDialog
import app.dialog.SelectionDialog
import app.dialog.ProgressDialog as SettingsDialog
import envcheck.AdFeatures
import app.search.AdConsentChecker
import app.search.RestrictionCheck
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger as LoggerHolder
import ad.report.AdReporter as AdEventReporter
import api.response.Item as BusLineBean
import api.response.PoiResultData
import app.reward.dialog.InfoDialog
import app.strings.Strings
import app.util.PermissionHelper
import app.util.AppContextHolder as StoragePermission
import app.util.ToastUtil
import app.util.gone
import BradaNia.BusLineViewModel2
import app.widget.AdPageView as PageAdWidget
import app.base.BaseDialogActivity
import app.search.BusLineListener
import app.search.PoiSearchListener as PoiResultListener
import app.search.CollectFlowCoroutine as CollectLatestHelper
import app.search.loadResultsCoroutine
import app.search.GeoUtils
import app.search.ShowAdLambda
import app.search.SearchActivity
import app.search.SearchActivity3
import search.SearchResultActivity as BusLineActivity

/**
 * Each search call passes this fragment as the listener, so the view model hands its answers back
 * through showBusLines and onPoiResults.
 */
class SearchFragment : BaseBindingFragment<FragmentSearchBinding>(), BusLineListener, PoiResultListener {

    val viewModel: BusLineViewModel2 by viewModels()

    /**
     * Both start at 0.0, and searchBusLines copies them into resultAdapter right after it starts
     * the POI search.
     */
    var latitude = 0.0
    var longitude = 0.0

    private val permissionDialog by lazy {
        InfoDialog()
    }

    /**
     * initViews shows this dialog when the flag is set. Its affirm action calls
     * requestLocationPermission, and its dismissal starts showDialogWithAds.
     */
    private val progressDialog by lazy {
        SelectionDialog()
    }

    /**
     * showDialogWithAds shows this dialog. Its dismissal flushes events, may load an ad, and then
     * shows statusHelper.
     */
    private val settingsHelper by lazy {
        SettingsDialog()
    }

    /**
     * This is the last dialog in the chain, and its dismiss listener does nothing.
     */
    private val statusHelper by lazy {
        CountdownDialog()
    }

    /**
     * The adapter is lazy because requireActivity() throws before the fragment is attached.
     * initViews is where it is first used.
     */
    val resultAdapter by lazy { TransitAdapter(requireActivity()) }

    override val screenName: String
        get () {
            return Strings.decrypt("", "")
        }

    /**
     * onActivityResult replaces this from the history result. The value is passed to
     * SearchActivity3 and to every bus line search.
     */
    var currentCity: String = Strings.decrypt("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentSearchBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // This call starts before the click handlers are wired. Its callback writes
        // binding.currentCityText, so the binding must already exist.
        loadNearestStation()

        if (PermissionHelper.isContactsGranted(requireContext())) {
            binding.locationSettingsView.gone()
        }

        binding.resultList.adapter = resultAdapter
        binding.locationSettingsView.setOnClickListener {
            // When this check returns true, an intent built from a decrypted action, a decrypted
            // scheme and this app's package name opens another screen. Otherwise the runtime
            // request runs. Request code 1003 makes onActivityResult re-check the permission when
            // the user comes back.
            if (StoragePermission.isStorageRationaleNeeded(requireActivity())) {
                val intent = android.content.Intent(Strings.decrypt("", "")).apply {
                    data = Uri.fromParts(Strings.decrypt("", ""), context?.packageName, null)
                }
                ActivityTracker.shouldNotify = false
                startActivityForResult(intent, 1003)
            } else {
                requestLocationPermission()
            }
        }

        binding.cityView.setOnClickListener {
            val i = Intent(requireActivity(), SearchActivity3::class.java)
            i.putExtra(Strings.decrypt("", ""), currentCity)
            startActivity(i)
        }

        // Request code 1002 pairs with onActivityResult, which also needs result code 1002 before
        // it reads the chosen line and city.
        binding.historyView.setOnClickListener {
            startActivityForResult(
                Intent(requireActivity(), SearchActivity::class.java),
                1002
            )
        }

        // The first-run chain depends on this flag: flush pending ad events, maybe load the splash
        // ad, then show progressDialog. onResume tests the same flag the other way round.
        if (viewModel.isFlagSet()) {
            AdEventReporter.reporter().flush()
            // Ads load only when all three checks pass. showDialogWithAds guards loadAd with the
            // same three checks.
            if (AdFeatures.isEnabled() && !RestrictionCheck.isRestricted() && !AdConsentChecker.isBlocked()) {
                lifecycleScope.launch {
                    // The 2000 ms delay runs in lifecycleScope, so if the lifecycle is destroyed
                    // before it ends, loadSplashAd never runs.
                    delay(2000)
                    loadSplashAd()
                }
            }

            progressDialog.affirmListener = object : ContentReceiver {
                override fun accept(content: String?) {
                    requestLocationPermission()
                }
            }
            progressDialog.dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    showDialogWithAds()
                }
            }
            progressDialog.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
        }

        // An empty route number shows a toast instead of searching. A non-empty one searches with
        // this fragment as listener, so the result arrives in showBusLines.
        resultAdapter.setOnRouteSelectedListener(object : TransitAdapter.OnRouteSelectedListener {
            override fun onRouteSelected(num: String, endStation: String, startStation: String) {
                if (num.length > 0) {
                    viewModel.searchBusLines(currentCity, num, startStation, endStation, this@SearchFragment)
                } else {
                    ToastUtil.showShort(Strings.decrypt("", ""))
                }

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1002. The city becomes currentCity and the GeoUtils city id even when
        // the extra is missing, in which case it is an empty string. The search runs only if the
        // line text is present, and that text is passed as searchBusLines' argument.
        if (requestCode == 1002 && resultCode == 1002) {
            val busLine = data?.getStringExtra(Strings.decrypt("", ""))
            val city = data?.getStringExtra(Strings.decrypt("", "")) ?: ""
            currentCity = city
            GeoUtils.setCityId(city)
            binding.currentCityText.text = busLine
            if (busLine != null) searchBusLines(busLine)
        } else if (requestCode == 1003) {
            // 从系统应用详情页回来
            if (PermissionHelper.isContactsGranted(requireContext())) {
                binding.locationSettingsView.gone()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // musicPlayer reads binding, so this call and the one in onResume need the view to exist.
        musicPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The page is loaded only when the first-run flag is not set.
        if (!viewModel.isFlagSet()) {
            musicPlayer?.loadPage(Strings.decrypt("", ""))
        }
    }

    override fun onPoiResults(poiResultDataList: List<PoiResultData>?, page: Int) {
        // A null list is ignored. A non-null list is handled in lifecycleScope, so the work is
        // cancelled when the lifecycle is destroyed. The page number is not used.
        poiResultDataList?.let {
            lifecycleScope.launch {
                loadResultsCoroutine(it, this@SearchFragment)
            }
        }
    }

    override fun showBusLines(lineListBeans: List<BusLineBean>?, busNum: String, startStation: String, endStation: String) {
        FullDoublePathLogger.checkArguments("", "", busNum, "", "", startStation, "", "", endStation)
        // 如果没搜到这条路，自动跳转到搜索页。
        val tempBusLine = lineListBeans?.firstOrNull { busLine ->
            busLine.lineName.contains(busNum) && (busLine.lineName == startStation || busLine.endStation == endStation)
        }

        // The match is the first item whose lineName contains busNum and whose lineName equals
        // startStation or whose endStation equals endStation. For example, busNum "12" and
        // endStation "B" match an item with lineName "12路" and endStation "B". If nothing matches,
        // or the list is null, a toast is shown and SearchActivity3 opens with currentCity.
        if (tempBusLine == null) {
            ToastUtil.showShort(Strings.decrypt("", ""))
            val i = Intent(requireActivity(), SearchActivity3::class.java)
            i.putExtra(Strings.decrypt("", ""), currentCity)
            startActivity(i)
        } else {
            //返回了两个方向的线路，把另一个方向的取到
            val tempBusLine2: String? = lineListBeans?.firstOrNull { busLine ->
                busLine.lineName == tempBusLine.lineName && busLine.lineId != tempBusLine.lineId
            }?.lineId
            // The other direction is the first item with the same lineName and a different lineId.
            // That id may be null, and bundleOf stores the null as it is.
            val i = Intent(requireActivity(), BusLineActivity::class.java)
            i.putExtras(bundleOf(Strings.decrypt("", "") to currentCity, Strings.decrypt("", "") to tempBusLine.lineId, Strings.decrypt("", "") to tempBusLine.lineCode, Strings.decrypt("", "") to tempBusLine.lineName, Strings.decrypt("", "") to tempBusLine2))
            startActivity(i)
        }
    }

    private fun requestLocationPermission() {
        // This dialog stays up beside the system prompt. permissionLauncher's callback dismisses
        // it whatever the outcome.
        permissionDialog.show(childFragmentManager, Strings.decrypt("", ""))

        permissionLauncher.launch(Strings.decrypt("", ""))
    }

    fun searchBusLines(city: String) {
        viewModel.searchPoi(Strings.decrypt("", ""), city, Strings.decrypt("", ""), 1, this)
        resultAdapter.currentLat = latitude
        resultAdapter.currentLng = longitude
    }

    /**
     * The launcher is registered in a property initializer because the Activity Result API
     * requires registration before the fragment is started. Later launches from click and dialog
     * callbacks are then allowed.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        permissionDialog.dismiss()
        // dismissAllowingStateLoss is used because the result can arrive after state is saved.
        // When permission is granted, the settings view is hidden and the callback stops here.
        progressDialog.dismissAllowingStateLoss()
        if (isGranted) {
            binding.locationSettingsView.gone()
            if (progressDialog.isVisible) {
                progressDialog.dismissAllowingStateLoss()
            }
            return@registerForActivityResult
        }

        val permissionHelper = PermissionHelper
        // 检查权限是否被彻底拒绝
        if (permissionHelper.hasAskedLocationBefore()) {
            if (!permissionHelper.shouldShowCameraRationale(requireActivity()) && !isGranted) {
                permissionHelper.showPermissionRationaleDialog(requireContext(), Strings.decrypt("", ""))
            }
        } else {
            permissionHelper.markLocationAsked()
        }
    }

    private fun showDialogWithAds() {
        val settingsHelper = settingsHelper
        // The chain continues only after this dialog is dismissed. statusHelper is shown through
        // settingsHelper's activity, so settingsHelper must still be attached at that moment.
        settingsHelper.dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                AdEventReporter.reporter().flush()
                if (AdFeatures.isEnabled() && !RestrictionCheck.isRestricted() && !AdConsentChecker.isBlocked()) {
                    loadAd(Strings.decrypt("", ""))
                }
                val dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {

                    }
                }
                statusHelper.dismissListener = dismissListener

                statusHelper.show(settingsHelper.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            }
        }

        settingsHelper.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
    }

    private fun loadNearestStation() {
        // A null city changes nothing. Otherwise its name fills the city text, cities load, and
        // CollectLatestHelper runs with the city in lifecycleScope.
        ApiClientHolder.getCityByLocationPrecise { cityBean ->
            LoggerHolder.tagged(Strings.decrypt("", "")).d(Strings.decrypt("", "") + cityBean)
            cityBean?.let { bean ->
                binding.currentCityText.text = bean.cityName
                viewModel.loadCities()
                lifecycleScope.launch {
                    CollectLatestHelper(this@SearchFragment, bean)
                }
            }
        }
    }

    // 加载广告的方法
    fun loadAd(act: String) {
        // The tracked name joins screenName, "_", act and a decrypted suffix. Slot 1020 is loaded,
        // prefetchAd is called for the same slot on success, and the ad is then shown in
        // lifecycleScope.
        Analytics.track(screenName + "_" + act + Strings.decrypt("", ""))
        AdManager.instance.loadAd(1020, 0, 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                Analytics.report(BaseDialogActivity.joinKey(StringBuilder().append(screenName).append('_'), act, "", ""))
                AdManager.instance.prefetchAd(1020)
                lifecycleScope.launch {
                    ShowAdLambda(adFlyweight, this@SearchFragment, act)()
                }
            }

            override fun onAdFailed() {
                Analytics.report(BaseDialogActivity.joinKey(StringBuilder().append(screenName).append('_'), act, "", ""))
            }
        }, lifecycleScope)
    }

    /**
     * Slot 1023 is tried first. On success, prefetchAd(1022) is called and the ad fills
     * adContainer, and each dismissal calls reloadSplashAd, which starts another 1023 load. On
     * failure, showAdInActivity loads slot 1022 instead.
     */
    private fun loadSplashAd() {
        AdManager.instance.loadAd(1023, 0, 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                Analytics.report(screenName + Strings.decrypt("", ""))
                val activity = activity
                // activity is read again inside the callback because the fragment may have been
                // detached while the ad loaded. In that case the ad is not shown.
                if (activity != null) {
                    AdManager.instance.prefetchAd(1022)
                    // 显示广告加载容器
                    val container = binding.adContainer
                    adFlyweight.showIn(activity, container, object : AdInteractionListener {
                        override fun onAdDismissed(tracker: FlyweightAd) {
                            reloadSplashAd()
                            super.onAdDismissed(tracker)
                        }
                    })
                }
            }

            override fun onAdFailed() {
                Analytics.report(screenName + Strings.decrypt("", ""))
                //在activity显示广告
                showAdInActivity()
            }
        }, lifecycleScope)
    }

    fun reloadSplashAd() {
        loadSplashAd()
    }

    /**
     * This is the fallback for slot 1022. Its listener overrides no callback, so a dismissal here
     * starts no new load, unlike the splash path. prefetchAd is called for slot 1020.
     */
    fun showAdInActivity() {
        AdManager.instance.loadAd(1022, 0, 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                Analytics.report(screenName + Strings.decrypt("", ""))
                val activity = activity
                if (activity != null) {
                    AdManager.instance.prefetchAd(1020)
                    // 显示广告
                    val container = binding.adContainer
                    adFlyweight.showIn(activity, container, object : AdInteractionListener {})
                }
            }

            override fun onAdFailed() {
                Analytics.report(screenName + Strings.decrypt("", ""))
            }
        }, lifecycleScope)
    }

    /**
     * The getter reads binding on every call, so it is usable only while the fragment's view
     * exists.
     */
    val musicPlayer: PageAdWidget?
        get() = binding.musicPlayer
    
}
