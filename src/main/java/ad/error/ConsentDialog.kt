/*
 * Ad error type with code -7003 and a message from Strings.decrypt.
 */
package ad.error

import app.strings.Strings

class ConsentDialog : AdError2(-7003, Strings.decrypt("", ""))
