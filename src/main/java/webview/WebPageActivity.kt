/*
 * Shows a web page inside a dialog-style activity. launch and createIntent put a URL, a boolean
 * and an optional byte array into the intent. initView reads its extras, builds a WebPageFragment
 * into fragment_container and registers this activity as the fragment's WebPageListener, so page
 * callbacks update the title bar or dismiss the default dialog. When a boolean extra read in
 * initView is true, an ad is requested on the lifecycle scope and shown over the root layout.
 */
package webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import ad.cache.FlyweightAd
import com.task.mobile.ui.core.R
import databinding.WebPageBinding
import ad.loader.AdLoadListener
import loader.AdSlotManager as AppServices
import logging.Logger as LogFactory
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil
import app.window.WindowUtils

class WebPageActivity : BaseDialogActivity(), WebPageListener {

    /**
     * Inflated once on first access, so getViewBinding and every later binding read share one view
     * tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebPageBinding.inflate(layoutInflater) }

    /**
     * Stays null until initView runs; onBackPressed checks for that before asking the page.
     */
    private var fragment: WebPageFragment? = null

    private val pageViewModel by viewModels<BaseViewModel>()
    override fun getViewModel(): BaseViewModel = pageViewModel

    override fun shouldTrackEvents(): Boolean = false

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getViewBinding(): WebPageBinding = binding

    /**
     * The title bar's top margin is set to the status bar height so the bar sits below it.
     */
    override fun initView() {
        showHintText(Strings.decode("", ""))
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0,
            WindowUtils.getStatusBarHeight(this),
            0,
            0)
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)

        binding.titleBar.show()


        // A missing URL becomes an empty string, a missing request code becomes 0, and body stays
        // null when absent.
        val url = intent.getStringExtra(Strings.decode("", "")) ?: ""
        val requestCode = intent.getIntExtra(Strings.decode("", ""), 0)
        val body = intent.getByteArrayExtra(Strings.decode("", ""))

        fragment = WebPageFragment.newInstance(url, requestCode, body).also { fragment ->
            fragment.setWebPageListener(this)
        }
        // The !! holds because fragment was assigned by the also block just above;
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!).commitAllowingStateLoss()

        LogFactory.logger.debug(Strings.decode("", "") + binding.titleBar.background)

        val showAd = intent.getBooleanExtra(Strings.decode("", ""), false)
        if (showAd) {
            val ad = 1020
            // The result arrives through the listener: a loaded ad is shown over rootLayout, while
            // a failure is ignored and the page stays without an ad.
            AppServices.getInstance().loadAd(ad, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adFlyweight.show3(this@WebPageActivity, binding.rootLayout, null)
                }

                override fun onAdFailed() {}
            }, coroutineScope = lifecycleScope)
        }
    }

    override fun onBackPressed() {
        // The page consumes the back press first; only close when it does not
        if (!(fragment != null && fragment!!.isAgentWebReady())) {
            super.onBackPressed()
        }
    }

    override fun setTitle(title: String?) {
        binding.titleBar.setTitle(title)
    }

    /**
     * The url argument is not used; the callback only closes the default dialog.
     */
    override fun loadUrl(url: String?) {
        dismissDefaultDialog()
    }

    override fun onError(exception: Exception) {
        AnalyticsLogger.log("", "", ToastUtil.instance)
    }

    override fun onUrlChanged(url: String?) {

    }

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            context.startActivity(createIntent(context, url, needInternal, byteArray))
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
        ): Intent {
            // A null byteArray is still put, so the reader gets null for that extra.
            return Intent(context, WebPageActivity::class.java)
                .putExtra(Strings.decode("", ""), url)
                .putExtra(Strings.decode("", ""), needInternal)
                .putExtra(Strings.decode("", ""), byteArray)
        }
    }
}
