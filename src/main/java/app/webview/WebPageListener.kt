package app.webview

interface WebPageListener {
    fun onError(e: Exception)
    fun onPageStarted(url: String?)
    fun onReceivedTitle(title: String?)
    fun onPageFinished(url: String?)
}
