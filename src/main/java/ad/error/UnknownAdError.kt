/*
 * Ad error type with code -7006 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class UnknownAdError : AdError2(-7006, Strings.decrypt("", ""))
