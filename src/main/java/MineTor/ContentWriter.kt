/*
 * Sends the given text to a named logger at debug level.
 */
package MineTor

import app.strings.Strings

fun write(content: String) {
    logging.Logger.instance.getLogger(Strings.decrypt("", "")).debug(content)
}
