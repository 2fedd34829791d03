/*
 * Ad error type with code -7005 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError7005 : AdError2(-7005, Strings.decrypt("", ""))
