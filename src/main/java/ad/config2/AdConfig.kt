/*
 * Holds one ad configuration: an integer-keyed string map, a list of integers and a list of
 * AdSlot2 entries, any of them possibly null.
 */
package ad.config2

import listformat.ListAppender
import app.strings.Strings

data class AdConfig(
    val platformInfo: Map<Int, String>?,
    val contents: List<Int>?,
    val adList: List<AdSlot2?>?,
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(Strings.decode("", ""))
        sb.append(platformInfo)
        sb.append(Strings.decode("", ""))
        sb.append(contents)
        sb.append(Strings.decode("", ""))
        // ListAppender.join appends the slot list and the closing ')' and returns the finished
        // text.
        return ListAppender.join(sb, adList, ')')
    }
}
