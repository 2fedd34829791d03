/*
 * Ad error type with code -9007 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class AdPolicyChecker : AdError2(-9007, Strings.decrypt("", ""))
