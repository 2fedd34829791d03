package webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/** Told when the page's main frame fails to load (see [BaseWebViewClient]). */
abstract class LoadErrorWebViewClient : WebViewClient() {

    abstract fun onLoadError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
}
