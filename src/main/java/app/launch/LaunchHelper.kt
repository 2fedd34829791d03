package app.launch

import MibeZo.isPrivacyAgreed
import MibeZo.privacyKey
import app.prefs.AppPreferences

/** Whether the app may start: the privacy agreement kept in preferences (MibeZo/PrivacyPrefs.kt) stands. */
object LaunchHelper {

    fun isLaunchAllowed(): Boolean = isPrivacyAgreed()

    /** Records the user's agreement, given in the agreement dialogs. */
    fun setLaunchAllowed() {
        AppPreferences.putBoolean(privacyKey, true)
    }
}
