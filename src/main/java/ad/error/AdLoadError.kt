/*
 * Ad error type with code -9003 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdLoadError : AdError2(-9003, Strings.decrypt("", ""))
