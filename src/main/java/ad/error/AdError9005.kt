/*
 * Ad error type with code -9005 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError9005 : AdError2(-9005, Strings.decrypt("", ""))
