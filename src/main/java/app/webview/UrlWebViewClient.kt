/*
 * Decides how a WebView handles navigation and reports page start and finish to an optional
 * listener. A URL that starts with a prefix from Strings is loaded in place when the hit target is
 * unknown; otherwise it is handled by the loadMode given at construction. Any other URL is sent to
 * an activity through an intent. Whenever nothing handles the URL, the client logs it and defers
 * to the base class, and SSL errors cancel the load.
 */
package app.webview

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import logging.Logger as LogFactory
import app.strings.Strings
import webclient.BaseWebViewClient

class UrlWebViewClient(
    private val loadMode: Int,
    private val listener: WebPageListener? = null
) : BaseWebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling rejects the page on any certificate error, and the listener is not told about
        // it.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Taking this branch when either argument is null lets the later branches use url and view
        // as non-null, and the call then falls through to the base class.
        if (url == null || view == null) {
            // nothing to handle here, the default below applies
        } else if (url.startsWith(Strings.decryptIn("", ""))) {
            // Here UNKNOWN_TYPE means the WebView has no touched element to tie this navigation
            // to.
            val result = view.hitTestResult
            // no known hit target: load the url in place
            if (result.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                LogFactory.Logger
                    .tag(Strings.decryptIn("", ""))
                    .debug(Strings.decryptIn("", "") + url)
                view.loadUrl(url)
                return true
            } else {
                LogFactory.Logger
                    .tag(Strings.decryptIn("", ""))
                    .info(Strings.decryptIn("", "") + result.type)
                // A loadMode that matches none of the three constants falls through to the base
                // class.
                when (loadMode) {
                    // load the url in this WebView
                    WebConstants.MODE_LOAD_IN_PLACE -> {
                        LogFactory.Logger
                            .tag(Strings.decryptIn("", ""))
                            .info(Strings.decryptIn("", "") + url)
                        view.loadUrl(url)
                        return true
                    }

                    // block the load and only log the url
                    WebConstants.MODE_LOG_ONLY -> {
                        LogFactory.Logger
                            .tag(Strings.decryptIn("", ""))
                            .debug(Strings.decryptIn("", "") + url)
                        return true
                    }

                    // start an activity for the url in a new task
                    WebConstants.MODE_OPEN_EXTERNAL -> {
                        LogFactory.Logger
                            .tag(Strings.decryptIn("", ""))
                            .debug(Strings.decryptIn("", "") + url)
                        val intent = Intent(Strings.decryptIn("", ""))
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse(url)
                        // If no activity can take the intent, the url is not consumed and the base
                        // class decides.
                        if (intent.resolveActivity(view.context.packageManager) != null) {
                            view.context.startActivity(intent)
                            return true
                        }
                    }
                }
            }
        }
        // other urls: start an activity for them
        else {
            val webpage: Uri = Uri.parse(url)
            LogFactory.Logger
                .tag(Strings.decryptIn("", ""))
                .debugWithArgs(Strings.decryptIn("", ""), webpage.toString())
            val intent = Intent(Strings.decryptIn("", ""), webpage)
            // Once an activity is found, the url counts as handled even if starting it throws; the
            // error goes to the listener instead.
            if (intent.resolveActivity(view.context.packageManager) != null) {
                try {
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    listener?.onActivityError(e)
                }
                return true
            }
        }

        LogFactory.Logger
            .tag(Strings.decryptIn("", ""))
            .debug(Strings.decryptIn("", "") + url)
        // This is reached for null arguments, unresolved intents and unmatched modes, and the base
        // class result decides what the WebView does.
        return super.shouldOverrideUrlLoading(view, url)
    }

}
