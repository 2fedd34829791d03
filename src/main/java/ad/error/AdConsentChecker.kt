/*
 * Ad error type with code -4001 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdConsentChecker : AdError2(-4001, Strings.decrypt("", ""))
