/*
 * Reads and clears a stored boolean privacy flag that counts as agreed until revoked.
 */
package MibeZo

import app.prefs.AppPreferences as AppStorage
import app.strings.Strings

@JvmField
val privacyKey: String = Strings.decode("", "")

fun isPrivacyAgreed(): Boolean {
    return AppStorage.getBoolean(privacyKey, true)
}

fun revokePrivacyAgreement() {
    AppStorage.putBoolean(privacyKey, false)
}
