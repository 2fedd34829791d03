package VelbeVex

import android.view.ViewGroup
import android.webkit.WebView

// WebPageFragment hands its page a chrome client under this name (FragmentWebListener(this, activity)): the web
// page's file chooser, app/webview/FileChooserChromeClient.kt (same constructor).
typealias FragmentWebListener = app.webview.FileChooserChromeClient

/** WebPageFragment ends its page with webView.onDestroy(): the WebView leaves its container and is destroyed. */
fun WebView.onDestroy() {
    (parent as? ViewGroup)?.removeView(this)
    destroy()
}
