/*
 * Hosts a web page inside a dialog-style base activity, with the URL, an internal flag, a title
 * flag and optional bytes passed as intent extras by the companion helpers. initView places the
 * title bar below the status bar, adds a WebPageFragment that reports back through
 * WebPageListener, and can load ad slot 1020 into adWidget. webFragment is set in initView and
 * read again by onBackPressed. The activity also pauses the ad widget on pause and reloads its
 * page on resume.
 */
package app.webview

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdRecord
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AppServices
import app.analytics.Analytics
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.WebPageBinding
import envcheck.AdFeatures
import logging.Logger
import ad.report.AdReporter
import app.search.AnalyticsLogger
import app.search.RestrictionCheck
import app.search.AdConsentChecker as SearchMode
import app.webview.WebPageListener
import app.strings.Strings
import app.util.AppContextHolder
import app.widget.AdPageView as AdRefreshWidget
import app.window.WindowUtils
import com.task.mobile.ui.core.R

class WebPageActivity : BaseDialogActivity(), WebPageListener {

    /**
     * Stays null until initView runs. While it is null, onBackPressed treats the fragment as not
     * ready and passes the back press to super.
     */
    private var webFragment: WebPageFragment? = null

    companion object {
        /**
         * Puts all five extras on a new intent and starts it at once. By default the page is not
         * internal, has no bytes, has an empty title and titleFixed is false.
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false
        ) {
            val startIntent = Intent(context, WebPageActivity::class.java)
            startIntent.putExtra(Strings.decode("", ""), url)
            startIntent.putExtra(Strings.decode("", ""), title)
            startIntent.putExtra(Strings.decode("", ""), needInternal)
            startIntent.putExtra(Strings.decode("", ""), byteArray)
            startIntent.putExtra(Strings.decode("", ""), titleFixed)
            context.startActivity(startIntent)
        }

        // The same screen as the callers of webview.WebPageActivity (and web.*, WebViewActivity,
        // WebViewLauncher) open it: url, internal flag and the bytes to POST (ChooserHelper's data).
        @JvmStatic
        fun launch(context: Context, url: String, needInternal: Boolean = false, data: ByteArray? = null) {
            context.startActivity(createIntent(context, url, needInternal, data))
        }

        /**
         * Returns the intent without starting it, so the caller decides when to start it. Only
         * three extras are set, so the title and titleFixed readers fall back to their defaults.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            data: ByteArray? = null,
        ): Intent {
            return Intent(context, WebPageActivity::class.java)
                .putExtra(Strings.decode("", ""), url)
                .putExtra(Strings.decode("", ""), needInternal)
                .putExtra(Strings.decode("", ""), data)
        }

        /**
         * Calls start with only a URL, so every other argument takes its default value.
         */
        @JvmStatic
        fun open(context: Context, url: String) = start(context, url)
    }

    /**
     * Inflated on first access through viewBinding. Every later access returns the same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebPageBinding.inflate(layoutInflater) }

    private val pageViewModel by viewModels<BaseViewModel>()

    /**
     * Read once from the intent and cached by lazy. A missing extra gives an empty string.
     */
    private val pageUrl by lazy { intent.getStringExtra(Strings.decode("", "")) ?: "" }

    private val needInternal by lazy { intent.getBooleanExtra(Strings.decode("", ""), false) }

    /**
     * Used as the prefix for every analytics event name in showInterstitialAd.
     */
    override val screenName: String get() {
        return Strings.decode("", "")
    }

    override val viewModel: BaseViewModel get() {
        return pageViewModel
    }

    /**
     * The exception is ignored, and the same fixed event is logged on every failure.
     */
    override fun onLoadFailed(e: Exception) {
        AnalyticsLogger.log("", "", AppContextHolder)
    }

    override fun initView() {
        showHintText(Strings.decode("", ""))

        //状态栏防遮挡
        (viewBinding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, WindowUtils.getStatusBarHeight(this), 0, 0
        )
        WindowUtils.setStatusBarTransparent(this, -1, true)

        viewBinding.titleBar.reset()

        // In internal mode the title bar shows the URL, and setTitle then ignores page titles, so
        // the URL stays visible.
        if (isNeedInternal()) {
            viewBinding.titleBar.showTitle(getUrl())
        }
        // Read straight from the intent rather than through pageUrl. Both read the same extra key
        // expression.
        val url = intent.getStringExtra(Strings.decode("", "")) ?: ""
        val titleFixed = intent.getIntExtra(Strings.decode("", ""), 0)
        val byteArray = intent.getByteArrayExtra(Strings.decode("", ""))
        // Registering this activity as the listener sends the fragment's callbacks, such as URL
        // changes, back to the methods below.
        webFragment = WebPageFragment.newInstance(url, titleFixed, byteArray)
        webFragment?.setWebPageListener(this)
        // commitAllowingStateLoss lets the add go through even after the state has been saved, but
        // the transaction can be lost if the activity is later restored.
        supportFragmentManager.beginTransaction().add(R.id.Brr8397rrBr, webFragment!!).commitAllowingStateLoss()

        Logger.debug(Strings.decode("", "") + viewBinding.titleBar.background)
        // When this flag is set, slot 1020 is shown in adWidget with no event listener, and a
        // failure is ignored.
        if (intent.getBooleanExtra(Strings.decode("", ""), false)) {
            AppServices.instance.loadAd(
                1020,
                adFallOutCallback = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        adFlyweight.show3(this@WebPageActivity, viewBinding.adWidget, null)
                    }

                    override fun onAdFailed() {
                    }
                }, coroutineScope = lifecycleScope)
        }

        AdReporter.getInstance().report()

        // The interstitial loads only if ads are enabled, no restriction applies and search mode
        // is off. If any check fails, no load happens.
        if (AdFeatures.isAdEnabled() && !RestrictionCheck.isRestricted() && !SearchMode.isSearchMode()) {
            showInterstitialAd()
        }
    }

    /**
     * Page titles are dropped in internal mode so they don't overwrite the URL shown by initView.
     */
    override fun setTitle(title: String?) {
        if (isNeedInternal()) {
            return
        } else {
            viewBinding.titleBar.showTitle(title)
        }
    }

    override val shouldTrackEvents: Boolean get() {
        return false
    }

    override val viewBinding: WebPageBinding get() {
        return binding
    }

    fun getUrl(): String {
        return pageUrl
    }

    fun isNeedInternal(): Boolean {
        return needInternal
    }

    /**
     * Each URL change dismisses the base class's default dialog.
     */
    override fun onUrlChanged(url: String?) {
        dismissDefaultDialog()
    }

    /**
     * Logs a load event, then requests slot 1020. On success it logs again, prefetches another ad
     * for the same slot, and shows this one in adWidget with a listener that maps show, click,
     * error and response events to Analytics. A failed load is also logged through logLoad.
     */
    fun showInterstitialAd() {
        Analytics.logLoad(screenName + Strings.decode("", ""))
        AppServices.instance.loadAd(
            1020,
            adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.logLoad(screenName + Strings.decode("", ""))
                    AppServices.instance.prefetchAd(1020)
                    adFlyweight.show3(
                        this@WebPageActivity, viewBinding.adWidget,
                        object : AdEventListener {
                            override fun onAdShown() {
                                Analytics.logShow(screenName + Strings.decode("", ""))
                            }

                            override fun onAdClicked() {
                                Analytics.logClick(screenName + Strings.decode("", ""))
                            }

                            override fun onAdFailed(adError: AdError) {
                                Analytics.logError(screenName + Strings.decode("", ""))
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
                                // Of the response values, only uuid, adId and requestId are passed
                                // on. slotId, platformId, price and adActivityTime are not used.
                                AdRecord.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                Analytics.logResponse(screenName + Strings.decode("", ""))
                            }
                        }
                    )
                }

                override fun onAdFailed() {
                    Analytics.logLoad(screenName + Strings.decode("", ""))
                }
            }, coroutineScope = lifecycleScope)
    }

    fun getAdView(): AdRefreshWidget? {
        return viewBinding.adWidget
    }

    /**
     * Super handles the press only when the fragment is missing or not ready. When it is ready,
     * this method does nothing with the press.
     */
    override fun onBackPressed() {
        if (webFragment?.isAgentWebReady() != true) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Safe-call because getAdView's declared return type is nullable.
        getAdView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the widget loads its page each time the
        // screen returns to the foreground.
        getAdView()?.loadPage(Strings.decode("", ""))
    }

    override fun onPageStarted(url: String?) {
    }
}
