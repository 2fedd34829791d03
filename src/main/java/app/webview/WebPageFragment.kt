/*
 * Hosts a web page in the fragment's container view: initViews takes the URL, load mode and
 * optional byte payload from getUrl or from the arguments that newInstance stores, then builds a
 * WebViewController with a file-chooser chrome client, a URL client, a no-op error client and
 * strict security, and posts or loads. The fragment hands itself to those clients as their
 * WebPageListener and relays their events to the listener given to setWebPageListener. Lifecycle
 * callbacks are passed on to the controller's webLifeCycle once it exists.
 */
package app.webview

import databinding.WebFragmentBinding
import webcore.WebViewController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.base.BaseBindingFragment
import app.strings.StringDecoder

open class WebPageFragment : BaseBindingFragment<WebFragmentBinding>(), WebPageListener {

    /** Optional callback for page events and errors; only notified while resumed. */
    private var webPageListener: WebPageListener? = null

    override val screenName: String get() = StringDecoder.decrypt("", "")

    /**
     * Assigned only at the end of initViews; reading it earlier throws, which is why addJsParam,
     * agentWebReady and the lifecycle overrides check isInitialized first.
     */
    lateinit var agentWeb: WebViewController

    /** Override to supply a URL programmatically instead of via arguments. */
    open fun getUrl(): String? = null

    /** Override to supply extra parameters for the web view builder. */
    open fun getExtraParams(): Map<String, Any>? = null

    companion object {
        @JvmStatic
        fun newInstance(url: String, loadModel: Int = WebConstants.MODE_LOAD_IN_PLACE, byteArray: ByteArray? = null): WebPageFragment {
            return WebPageFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decrypt("", ""), url)
                    putInt(StringDecoder.decrypt("", ""), loadModel)
                    putByteArray(StringDecoder.decrypt("", ""), byteArray)
                }
            }
        }
    }

    @CallSuper
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WebFragmentBinding = WebFragmentBinding.inflate(inflater, container, false)

    @CallSuper
    override fun initViews() {
        // An overriding getUrl takes precedence over the argument, and url stays null when neither
        // one supplies a value.
        val url = getUrl() ?: arguments?.getString(StringDecoder.decrypt("", ""))
        val loadModel = arguments?.getInt(StringDecoder.decrypt("", "")) ?: WebConstants.MODE_LOAD_IN_PLACE
        val byteArray = arguments?.getByteArray(StringDecoder.decrypt("", ""))

        val builder = WebViewController.with(this)
            .setContainer(binding.webContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .createBuilder()
            .setWebChromeClient(FileChooserChromeClient(this, requireActivity()))
            .setWebViewClient(UrlWebViewClient(loadModel, this))
            .setErrorClient(NoOpErrorWebViewClient())
            .setSecurityType(WebViewController.SecurityType.STRICT_CHECK)

        // Extra parameters have to be added here, before ready() and go() create the controller
        // from the builder.
        getExtraParams()?.forEach { (k, v) -> builder.addParam(k, v) }

        val ready = builder.ready().go()
        // Post the byte payload when present, otherwise load the URL directly.
        agentWeb = if (byteArray != null) ready.postUrl(url, byteArray) else ready.load(url)
    }

    /** Registers an object under the given key once the controller has been created. */
    fun addJsParam(key: String, value: Any) {
        if (this::agentWeb.isInitialized) agentWeb.jsInterface.addJavaObject(key, value)
    }

    /**
     * Returns false instead of throwing when initViews has not run yet.
     */
    fun agentWebReady(): Boolean = this::agentWeb.isInitialized && agentWeb.isReady()

    // The page activity asks under this name whether the page took the back press.
    fun isAgentWebReady(): Boolean = agentWebReady()

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    override fun onPause() {
        super.onPause()
        if (this::agentWeb.isInitialized) agentWeb.webLifeCycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (this::agentWeb.isInitialized) agentWeb.webLifeCycle.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::agentWeb.isInitialized) agentWeb.webLifeCycle.onDestroy()
    }

    override fun onReceivedTitle(title: String?) {
        // Events that arrive while the fragment is not resumed are dropped, not queued for later
        // delivery.
        if (isResumed) webPageListener?.onReceivedTitle(title)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) webPageListener?.onPageFinished(url)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) webPageListener?.onPageStarted(url)
    }

    override fun onError(e: Exception) {
        if (isResumed) webPageListener?.onError(e)
    }
}
