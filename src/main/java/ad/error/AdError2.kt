package ad.error

import ad.format.TextAppender
import app.strings.Strings
import app.text.TextJoiner

open class AdError2(val errorCode: Int, val errorMessage: String?) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decrypt("", ""))
        TextAppender.append(builder, errorCode, "", "")
        return TextJoiner.appendAndBuild(builder, errorMessage, ')')
    }

}
