/*
 * One page of PoiItem results, with a toString that writes items, total and page after decrypted
 * labels.
 */
package app.navigation

import ad.format.Appenders
import app.strings.Strings
import app.text.BuilderTails

data class PageResult(val items: List<PoiItem>?, val total: Int, val page: Int, val size: Int) {
    override fun toString(): String {

        val builder = StringBuilder()
        builder.append(Strings.decrypt("", ""))
        builder.append(items)
        builder.append(Strings.decrypt("", ""))
        Appenders.appendValue(builder, total, "", "")
        Appenders.appendValue(builder, page, "", "")
        // size and the closing ')' go to BuilderTails.finish, and its result is returned.
        return BuilderTails.finish(builder, size, ')')

    }
}
