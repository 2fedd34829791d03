/*
 * Ad error type with code -7001 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError7001 : AdError2(-7001, Strings.decrypt("", ""))
