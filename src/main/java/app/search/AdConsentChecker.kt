package app.search

import MibeZo.isPrivacyAgreed

/**
 * The privacy gate: ads are held back while the user's privacy agreement is withdrawn (the flag kept in
 * preferences by MibeZo/PrivacyPrefs.kt). Every caller asks it as "held back?" and loads an ad only
 * when it answers false, whatever name it uses (needsConsent, isBlocked, isDeclined, isDenied, and
 * also hasConsent, isConsentGiven, isConsented); search.AdConsentChecker, consent.AdConsentChecker,
 * policy.AdConsentChecker and app.search.PrivacyCheck are this class too.
 */
object AdConsentChecker {

    @JvmStatic
    fun isBlocked(): Boolean = !isPrivacyAgreed()

    @JvmStatic
    fun needsConsent(): Boolean = isBlocked()

    @JvmStatic
    fun isDeclined(): Boolean = isBlocked()

    @JvmStatic
    fun isDenied(): Boolean = isBlocked()

    @JvmStatic
    fun hasConsent(): Boolean = isBlocked()

    @JvmStatic
    fun isConsentGiven(): Boolean = isBlocked()

    @JvmStatic
    fun isConsented(): Boolean = isBlocked()

    // app.webview.WebPageActivity (as app.search.SearchMode) asks before its interstitial.
    @JvmStatic
    fun isSearchMode(): Boolean = isBlocked()
}
