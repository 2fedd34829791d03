/*
 * Holds the three loadMode values that UrlWebViewClient switches on, along with string values read
 * from Strings when the object is initialized.
 */
package app.webview

import app.strings.Strings

object WebConstants {
    /**
     * These values must stay distinct, because the when in UrlWebViewClient matches on them.
     */
    const val MODE_LOAD_IN_PLACE = 0
    const val MODE_LOG_ONLY = 1
    const val MODE_OPEN_EXTERNAL = 2

    // String constants
    @JvmField
    val URL_PREFIX = Strings.decryptIn("", "")
    @JvmField
    val LOG_TAG = Strings.decryptIn("", "")
    @JvmField
    val LOAD_MESSAGE = Strings.decryptIn("", "")
    @JvmField
    val DEFAULT_TAG = Strings.decryptIn("", "")
    @JvmField
    val DEFAULT_MESSAGE = Strings.decryptIn("", "")
    @JvmField
    val HIT_TYPE_MESSAGE = Strings.decryptIn("", "")
    @JvmField
    val OPEN_MESSAGE = Strings.decryptIn("", "")
}
