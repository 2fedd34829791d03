/*
 * Ad error type with code -8002 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdError8002 : AdError2(-8002, Strings.decrypt("", ""))
