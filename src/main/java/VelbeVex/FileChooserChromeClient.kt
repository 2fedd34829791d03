/*
 * Forwards page titles to the optional listener and answers file inputs with a single-item picker.
 * onShowFileChooser sets up the picker for one item with cropping off. It hands the WebView's
 * callback to ChooserResultCallback, which returns the first picked item's URI, or null on cancel.
 */
package VelbeVex

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import app.image.GlideImageEngine
import listener.OnResultListener
import selector.LoadingDrawable
import selector.SelectorModel
import webclient.BaseChromeClient
import app.webview.WebPageListener

/**
 * 选择器 Web 浏览器客户端
 */
class FileChooserChromeClient(
    val listener: WebPageListener? = null,
    val activity: FragmentActivity
) : BaseChromeClient() {

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        super.onReceivedTitle(webView, title)
        listener?.setTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val model = SelectorModel(LoadingDrawable.from(activity), 1)
        // Assigns a Glide engine to a static field of PictureSelectionConfig, so the setting
        // persists for later pickers in the process as well.
        PictureSelectionConfig.Br7rr575rrB = GlideImageEngine()
        val singleModel = model.maxCount(1)
        singleModel.config.isCrop = false
        singleModel.forResult(ChooserResultCallback(filePathCallback))
        // Returning true tells the WebView that this client handles the chooser and will answer
        // filePathCallback later.
        return true
    }

    private class ChooserResultCallback(
        private val callback: ValueCallback<Array<Uri>>?
    ) : OnResultListener<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia>?) {
            result ?: return
            // Only the first entry is used; its URI is parsed from the string returned by its
            // A8Am637mmmm method.
            val first = result[0] ?: return
            callback?.onReceiveValue(arrayOf(Uri.parse(first.A8Am637mmmm())))
        }

        override fun onCancel() {
            // The WebView only opens a new chooser once the pending callback has been answered
            callback?.onReceiveValue(null)
        }
    }
}
