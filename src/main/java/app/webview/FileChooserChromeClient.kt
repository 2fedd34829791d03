/*
 * Forwards page titles to the optional listener and answers the page's file-input requests with a
 * media picker limited to one item. onShowFileChooser builds the picker on the given activity and
 * sets the image engine on the shared PictureSelectionConfig. It then hands the picker a
 * FileChooserCallback, which passes the first picked item's Uri, or null on cancel, back to the
 * WebView's callback.
 */
package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import app.image.GlideImageEngine
import mediacallback.MediaResultListener
import mediaselector.MediaSelectionModel
import mediaselector.MediaSelector
import webclient.BaseWebChromeClient

class FileChooserChromeClient(
    private val listener: WebPageListener? = null,
    private val activity: FragmentActivity
) : BaseWebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onTitleReceived(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val selectionModel = MediaSelectionModel(MediaSelector.create(activity), 1)
        // This is assigned on the class itself, so every picker in the process shares this engine,
        // and it is set again on each request.
        PictureSelectionConfig.Br7rr575rrB = GlideImageEngine()
        // a single picked item is handed back to the page
        selectionModel
            .setMaxSelectNum(1)
            .apply { selectionConfig.AppAp875p8p = false }
            .forResult(FileChooserCallback(filePathCallback))
        // Returning true tells the WebView that this client owns the request, so filePathCallback
        // has to be answered later through FileChooserCallback.
        return true
    }

    private class FileChooserCallback(
        private val valueCallback: ValueCallback<Array<Uri>>?
    ) : MediaResultListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia?>?) {
            result?.get(0)?.let { uri ->
                valueCallback?.onReceiveValue(arrayOf(Uri.parse(uri.A8Am637mmmm())))
            }
        }

        override fun onCancel() {
            // Passing null reports the chooser as cancelled, so the page's file input is released.
            valueCallback?.onReceiveValue(null)
        }
    }
}
