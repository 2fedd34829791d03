/*
 * Logging front over Timber, where each Logger holds an optional tag. The companion is itself an
 * untagged Logger, so calls such as Logger.d(...) log without a tag, and all of its fields point
 * to that one object. Each tag-style method builds a new tagged instance on every call. The debug
 * names go to d, the info names to i, the warn names to w and the error names to e.
 */
package logging

import timber.log.Timber

/**
 * The app's logger: writes through Timber, so nothing is printed until app.logging.LogConfig.initialize
 * plants its tree. `Logger.x(...)` logs untagged; `Logger.tag(name)` (and its other spellings) gives a tagged one.
 */
open class Logger(private val tagName: String?) {

    /**
     * Timber.tag sets a tag for the next log call only, so the tree is fetched again on every call
     * rather than stored. Timber.asTree sends to every planted tree.
     */
    private fun tree(): Timber.Tree = if (tagName != null) Timber.tag(tagName) else Timber.asTree()

    fun tag(name: String): Logger = Logger(name)

    fun forTag(name: String): Logger = Logger(name)

    fun withTag(name: String): Logger = Logger(name)

    fun tagged(name: String): Logger = Logger(name)

    fun channel(name: String): Logger = Logger(name)

    fun logger(name: String): Logger = Logger(name)

    fun getLogger(name: String): Logger = Logger(name)

    fun t(name: String): Logger = Logger(name)

    fun log(msg: String) = tree().d(msg)

    fun write(msg: String) = tree().d(msg)

    fun d(msg: String) = tree().d(msg)

    fun debug(msg: String) = tree().d(msg)

    fun debug2(msg: String) = tree().d(msg)

    fun debugWithArgs(msg: String, vararg args: Any?) = tree().d(msg, *args)

    fun i(msg: String) = tree().i(msg)

    fun info(msg: String) = tree().i(msg)

    fun logInfo(msg: String) = tree().i(msg)

    fun w(msg: String) = tree().w(msg)

    fun warn(msg: String) = tree().w(msg)

    fun logWarn(msg: String) = tree().w(msg)

    fun e(msg: String) = tree().e(msg)

    fun error(msg: String) = tree().e(msg)

    fun error(t: Throwable) = tree().e(t)

    /**
     * Uses the given tag, not this logger's tag, and passes the throwable first as Timber's
     * e(Throwable, String) expects.
     */
    fun error(tag: String, msg: String, t: Throwable) = Timber.tag(tag).e(t, msg)

    fun logError(msg: String) = tree().e(msg)

    companion object : Logger(null) {
        @JvmField val instance: Logger = this
        @JvmField val logger: Logger = this
        @JvmField val Logger: Logger = this
        @JvmField val debug: Logger = this
        @JvmField val debug2: Logger = this
        @JvmField val Debug: Logger = this
        @JvmField val Debug2: Logger = this
    }
}
