/*
 * Ad error type with code -9002 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError3 : AdError2(-9002, Strings.decrypt("", ""))
