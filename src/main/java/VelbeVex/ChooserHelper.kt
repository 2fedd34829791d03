/*
 * Builds or starts the web page screen titled by a string resource. When MileageEntry.isAllowed
 * passes for that title, the page also receives the UTF-8 bytes from buildSignature; otherwise it
 * opens without data. buildIntent returns the Intent and launch starts the page, both using the
 * same check.
 */
package VelbeVex

import android.content.Context
import android.content.Intent
import com.task.mobile.ui.core.R
import envcheck.DeviceIdentity
import app.text.PathMatcher as MileageEntry
import ad.report.AdReporter
import app.strings.Strings
import app.webview.WebPageActivity as WebPageFragment

object ChooserHelper {

    val cacheKey = Strings.decrypt("", "")

    /**
     * 获取网页跳转的 Intent
     */
    fun buildIntent(context: Context): Intent {
        val title = context.resources.getString(R.string.A950ppApp8p)
        // This check and its arguments match the one in launch, so the two entry points choose the
        // same case.
        return if (MileageEntry.isAllowed("", "", title, "", "", title, false, 2, null)) {
            WebPageFragment.createIntent(context, title, data = buildSignature())
        } else {
            WebPageFragment.createIntent(context, title)
        }
    }

    /**
     * Flushes the ad tracker first, then reads the device id and joins five decrypted strings and
     * that id, in a fixed order, into one string encoded as UTF-8.
     */
    fun buildSignature(): ByteArray {
        AdReporter.tracker().flush()
        val id = DeviceIdentity.deviceId().toString()
        val p1 = Strings.decrypt("", "")
        val p2 = Strings.decrypt("", "")
        return (Strings.decrypt("", "") + p1 + Strings.decrypt("", "") + p2 + Strings.decrypt("", "") + id)
            .toByteArray(Charsets.UTF_8)
    }

    /**
     * 启动网页页面
     */
    fun launch(context: Context) {
        val title = context.resources.getString(R.string.A950ppApp8p)
        if (MileageEntry.isAllowed("", "", title, "", "", title, false, 2, null)) {
            WebPageFragment.launch(context, title, data = buildSignature())
        } else {
            WebPageFragment.launch(context, title)
        }
    }
}
