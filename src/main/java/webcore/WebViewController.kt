package webcore

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import webclient.BaseWebViewClient
import webclient.LoadErrorWebViewClient

/**
 * A web page in a fragment: a WebView put into a container, with the page's clients, its JS objects and
 * its life cycle. Built in steps: with(fragment).setContainer(..).createBuilder()...ready().go().load(url).
 */
class WebViewController private constructor(val webView: WebView, private val securityType: SecurityType) {

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    /** [SecurityType] under the name VelbeVex.WebPageFragment uses (WebViewController.CheckMode.STRICT_CHECK). */
    object CheckMode {
        @JvmField val DEFAULT_CHECK = SecurityType.DEFAULT_CHECK
        @JvmField val STRICT_CHECK = SecurityType.STRICT_CHECK
    }

    val jsInterface = JsInterface()

    val webLifeCycle = WebLifeCycle()

    /** Goes one page back when the page has history; false when there is nothing to go back to. */
    fun isReady(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /** Whether the page has history to go back to (VelbeVex.WebPageFragment.canGoBack). */
    fun canGoBack(): Boolean = webView.canGoBack()

    inner class JsInterface {
        /** [addJavaObject] under the name VelbeVex.WebPageFragment uses. */
        fun add(key: String, value: Any) = addJavaObject(key, value)

        /** Adds [value] to the page as window.[key]; with the strict check only objects that declare @JavascriptInterface methods. */
        @SuppressLint("JavascriptInterface")
        fun addJavaObject(key: String, value: Any) {
            if (securityType == SecurityType.STRICT_CHECK &&
                value.javaClass.methods.none { it.isAnnotationPresent(JavascriptInterface::class.java) }
            ) {
                return
            }
            webView.addJavascriptInterface(value, key)
        }
    }

    inner class WebLifeCycle {
        fun onResume() = webView.onResume()

        fun onPause() = webView.onPause()

        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    class ContainerStep internal constructor(private val fragment: Fragment) {
        private var container: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null

        fun setContainer(container: ViewGroup, layoutParams: ViewGroup.LayoutParams): ContainerStep {
            this.container = container
            this.layoutParams = layoutParams
            return this
        }

        fun createBuilder(): Builder = Builder(fragment, requireNotNull(container), layoutParams)

        // VelbeVex.WebPageFragment's spelling of the steps: attachTo(..).config()
        fun attachTo(container: ViewGroup, layoutParams: ViewGroup.LayoutParams): ContainerStep = setContainer(container, layoutParams)

        fun config(): Builder = createBuilder()
    }

    class Builder internal constructor(
        private val fragment: Fragment,
        private val container: ViewGroup,
        private val layoutParams: ViewGroup.LayoutParams?
    ) {
        private var chromeClient: WebChromeClient? = null
        private var webViewClient: WebViewClient? = null
        private var errorClient: LoadErrorWebViewClient? = null
        private var securityType = SecurityType.DEFAULT_CHECK
        private val params = LinkedHashMap<String, Any>()

        fun setWebChromeClient(client: WebChromeClient): Builder = apply { chromeClient = client }

        fun setWebViewClient(client: WebViewClient): Builder = apply { webViewClient = client }

        fun setErrorClient(client: LoadErrorWebViewClient): Builder = apply { errorClient = client }

        fun setSecurityType(type: SecurityType): Builder = apply { securityType = type }

        /** A JS object the page gets under [key]. */
        fun addParam(key: String, value: Any): Builder = apply { params[key] = value }

        // VelbeVex.WebPageFragment's spelling: listener(chrome client), client, errorClient, checkMode,
        // addJsInterface, then build().webView.load(url)
        fun listener(client: WebChromeClient): Builder = setWebChromeClient(client)

        fun client(client: WebViewClient): Builder = setWebViewClient(client)

        fun errorClient(client: LoadErrorWebViewClient): Builder = setErrorClient(client)

        fun checkMode(type: SecurityType): Builder = setSecurityType(type)

        fun addJsInterface(key: String, value: Any): Builder = addParam(key, value)

        fun build(): Ready = ready().go()

        /** Creates the WebView, puts it into the container and hands it the clients and JS objects. */
        @SuppressLint("SetJavaScriptEnabled")
        fun ready(): Ready {
            val webView = WebView(fragment.requireContext())
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            chromeClient?.let { webView.webChromeClient = it }
            val client = webViewClient ?: WebViewClient()
            (client as? BaseWebViewClient)?.errorClient = errorClient
            webView.webViewClient = client
            if (layoutParams != null) container.addView(webView, layoutParams) else container.addView(webView)
            val controller = WebViewController(webView, securityType)
            params.forEach { (k, v) -> controller.jsInterface.addJavaObject(k, v) }
            return Ready(controller)
        }
    }

    class Ready internal constructor(private val controller: WebViewController) {
        fun go(): Ready = this

        /** The built page, ready to load (VelbeVex.WebPageFragment: build().webView.load(url)). */
        val webView: Ready get() = this

        fun load(url: String?): WebViewController {
            if (url != null) controller.webView.loadUrl(url)
            return controller
        }

        fun postUrl(url: String?, postData: ByteArray): WebViewController {
            if (url != null) controller.webView.postUrl(url, postData)
            return controller
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): ContainerStep = ContainerStep(fragment)
    }
}
