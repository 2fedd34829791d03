/*
 * Ad error type with code -8001 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError8001 : AdError2(-8001, Strings.decrypt("", ""))
