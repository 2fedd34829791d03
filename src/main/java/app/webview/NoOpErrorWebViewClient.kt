/*
 * Handles load errors by doing nothing, so a failed load gets no reaction from this client.
 */
package app.webview

import android.webkit.WebView
import webclient.LoadErrorWebViewClient

class NoOpErrorWebViewClient : LoadErrorWebViewClient() {
    override fun onLoadError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }
}
