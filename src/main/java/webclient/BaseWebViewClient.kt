package webclient

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The page's WebViewClient base: a main-frame load error goes on to the error client the web view
 * controller was given (webcore.WebViewController.Builder.setErrorClient).
 */
open class BaseWebViewClient : WebViewClient() {

    var errorClient: LoadErrorWebViewClient? = null

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            errorClient?.onLoadError(view, error?.errorCode ?: 0, error?.description?.toString(), request.url?.toString())
        }
    }
}
