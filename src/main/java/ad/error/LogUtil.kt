/*
 * Ad error type with code -9001 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class LogUtil : AdError2(-9001, Strings.decrypt("", ""))
