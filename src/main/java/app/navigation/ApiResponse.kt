/*
 * Response wrapper whose toString joins decrypted labels, code, msg and the nested data.
 */
package app.navigation

import ad.format.TextAppenders
import app.strings.Strings

data class ApiResponse(val code: Int?, val msg: String?, var data: PageResult?) {
    override fun toString(): String {

        val builder = StringBuilder()
        builder.append(Strings.decrypt("", ""))
        builder.append(code)
        builder.append(Strings.decrypt("", ""))
        TextAppenders.appendValue(builder, msg, "", "")
        // data is appended through its own toString, so a PageResult prints inline, followed by
        // ')'.
        return builder.append(data).append(')').toString()

    }
}
