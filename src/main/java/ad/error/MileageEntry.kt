/*
 * Ad error type with code -7002 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class MileageEntry : AdError2(-7002, Strings.decrypt("", ""))
