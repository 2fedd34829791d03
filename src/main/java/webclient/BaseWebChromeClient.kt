package webclient

import android.webkit.WebChromeClient

/** The page's WebChromeClient base (title and file chooser are the subclasses' business). */
open class BaseWebChromeClient : WebChromeClient()
