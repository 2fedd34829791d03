/*
 * Hosts a WebView in a fragment. initViews builds a WebViewController into the binding's
 * container, registers the user-info bridge and loads a fixed address. Page events come in through
 * the fragment's own WebPageListener methods and are passed to an optional outside listener only
 * while the fragment is resumed. Resume, pause and destroy are forwarded to the WebView.
 */
package VelbeVex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.base.BaseBindingFragment
import databinding.WebFragmentBinding
import app.strings.Strings
import webcore.WebViewController
import app.webview.NoOpErrorWebViewClient
import app.webview.UrlWebViewClient
import app.webview.WebPageListener

/**
 * 通用H5容器Fragment
 * 提供webview的通用能力
 */
open class WebPageFragment : BaseBindingFragment<WebFragmentBinding>(), WebPageListener {

    /**
     * Set only in initViews; every other use below first checks isInitialized, so calls made
     * before the view is built are skipped or return false.
     */
    lateinit var webController: WebViewController
    private var webPageListener: WebPageListener? = null

    override val screenName get() = Strings.decode("", "")

    override fun useEventBus(): Boolean = false

    @CallSuper
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebFragmentBinding.inflate(inflater, container, false)

    @CallSuper
    override fun initViews() {
        // Bundle.getInt yields 0 when the key is absent, and the elvis covers a null arguments
        // bundle, so the URL client always gets a number.
        val webConfig = arguments?.getInt(Strings.decode("", "")) ?: 0

        webController = WebViewController.with(this)
            .attachTo(binding.container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            .config()
            .listener(FragmentWebListener(this, requireActivity()))
            .client(UrlWebViewClient(webConfig, this))
            .errorClient(NoOpErrorWebViewClient())
            .checkMode(WebViewController.CheckMode.STRICT_CHECK)
            .apply {
                // Lets page script reach UserInfoJsBridge.getUserInfo under a decoded object name;
                // it must be added before build.
                addJsInterface(Strings.decode("", ""), UserInfoJsBridge())
            }
            .build()
            .webView.load(Strings.decode("", ""))
    }

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    override fun onTitleReceived(title: String?) {
        // Events that arrive while the fragment is not resumed are dropped, not queued, and
        // nothing is forwarded until setWebPageListener has been called.
        if (isResumed) {
            webPageListener?.onTitleReceived(title)
        }
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) {
            webPageListener?.onPageStarted(url)
        }
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) {
            webPageListener?.onPageFinished(url)
        }
    }

    override fun onError(exception: Exception) {
        if (isResumed) {
            webPageListener?.onError(exception)
        }
    }

    fun addJsValue(key: String, value: Any) {
        if (::webController.isInitialized) {
            webController.jsInterface.add(key, value)
        }
    }

    fun canGoBack(): Boolean = ::webController.isInitialized && webController.canGoBack()

    override fun onResume() {
        super.onResume()
        if (::webController.isInitialized) {
            webController.webView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::webController.isInitialized) {
            webController.webView.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::webController.isInitialized) {
            webController.webView.onDestroy()
        }
    }
}
