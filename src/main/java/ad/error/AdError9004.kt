/*
 * Ad error type with code -9004 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError9004 : AdError2(-9004, Strings.decrypt("", ""))
