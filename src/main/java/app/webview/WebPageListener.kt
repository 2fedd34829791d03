package app.webview

interface WebPageListener {
    fun onError(e: Exception) = onLoadFailed(e)
    fun onPageStarted(url: String?)
    fun onReceivedTitle(title: String?) = setTitle(title)
    fun onPageFinished(url: String?) = onUrlChanged(url)

    // The page's parts report under these names too (FileChooserChromeClient, UrlWebViewClient); the page
    // activity (WebPageActivity) takes the title, a load failure and the finished page under the last three.
    fun onTitleReceived(title: String?) = onReceivedTitle(title)
    fun onActivityError(e: Exception) = onError(e)
    fun onLoadFailed(e: Exception) {}
    fun setTitle(title: String?) {}
    fun onUrlChanged(url: String?) {}
}
