package ad.error

import ad.format.TextAppender
import app.strings.Strings
import app.text.TextJoiner

open class AdError2(code: Int, message: String?) {

    @get:JvmName("errorCodeValue")
    val errorCode: Int = code

    val errorMessage: String? = message

    fun getErrorCode(): Int = errorCode

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decrypt("", ""))
        TextAppender.append(builder, errorCode, "", "")
        return TextJoiner.appendAndBuild(builder, errorMessage, ')')
    }

    /** No workshop is registered for the ad's platform. */
    class LoadFailed : AdError2(-9003, Strings.decrypt("", ""))

    /** The platform's workshop made no ad for the ad's model. */
    class NoAdFound : AdError2(-9003, Strings.decrypt("", ""))

    /** The cache gave back no ad. */
    class CacheMiss : AdError2(-9003, Strings.decrypt("", ""))
}
