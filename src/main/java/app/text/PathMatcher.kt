package app.text

import app.strings.Strings

/**
 * The suffix check of AppContextHolder.openFile in its 9-argument call form
 * `matches(str1, key1, value, str2, key2, receiver, ignoreCase, mask, marker)`:
 * [value] must not be null (message: hidden text str1/key1); true when [receiver] ends with the hidden
 * suffix str2/key2.
 */
object PathMatcher {
    fun matches(
        str1: String?,
        key1: String?,
        value: String?,
        str2: String?,
        key2: String?,
        receiver: String,
        ignoreCase: Boolean,
        mask: Int,
        marker: Any?,
    ): Boolean {
        checkNotNull(value) { Strings.decrypt(str1, key1) }
        return receiver.endsWith(Strings.decrypt(str2, key2), ignoreCase)
    }

    // VelbeVex.ChooserHelper (as envcheck.MileageEntry) makes the same 9-argument check on the service page address.
    fun isAllowed(
        str1: String?, key1: String?, value: String?, str2: String?, key2: String?,
        receiver: String, ignoreCase: Boolean, mask: Int, marker: Any?,
    ): Boolean = matches(str1, key1, value, str2, key2, receiver, ignoreCase, mask, marker)
}
