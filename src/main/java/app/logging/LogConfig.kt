/*
 * initialize builds a FilteredLogger from a Builder's flags and plants it in Timber; the setters
 * then change that same instance. Setters called before initialize do nothing because logger is
 * still null.
 */
package app.logging

import android.os.Environment
import app.strings.Strings
import timber.log.Timber

object LogConfig {

    var logger: FilteredLogger? = null

    /**
     * Calling initialize again plants a second tree, and logger then points only at the newest
     * one.
     */
    fun initialize(builder: Builder) {
        logger = FilteredLogger(builder.printable, builder.writeable)
        Timber.plant(logger!!)
    }

    class Builder {
        var printable: Boolean = false
        var writeable: Boolean = false
        /**
         * Both paths are built from the device data directory when a Builder is created.
         */
        var writePath: String = Environment.getDataDirectory().absolutePath + Strings.decrypt("", "")
        var printPath: String = Environment.getDataDirectory().absolutePath + Strings.decrypt("", "")
        var tag: String = ""
        var prefix: String = ""
    }

    fun setPrintable(printable: Boolean) {
        logger?.printable = printable
    }

    fun setWriteable(writeable: Boolean) {
        logger?.writeable = writeable
    }
}
