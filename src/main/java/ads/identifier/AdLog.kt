/*
 * Sends advertising-id lookup messages to the shared Logger, and errors as their toString text.
 */
package ads.identifier

import logging.Logger

/** Log of the advertising-id lookups. */
object AdLog {

    @JvmStatic
    fun log(message: String) {
        Logger.log(message)
    }

    @JvmStatic
    fun log(error: Throwable) {
        Logger.log(error.toString())
    }
}
