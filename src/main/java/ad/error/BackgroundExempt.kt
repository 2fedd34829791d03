/*
 * Ad error type with code -9006 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class BackgroundExempt : AdError2(-9006, Strings.decrypt("", ""))
