/*
 * Checks the splash-ad condition against the cached remote config: ads are asked for only with the
 * ad switch on, the config unrestricted and no consent needed. The cases run in order on shared
 * state, and the last one also revokes the privacy agreement.
 */
package app.search

import MibeZo.revokePrivacyAgreement
import app.base.ConfigHolder
import app.base.ConfigRepository
import envcheck.AdFeatures
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdGatesTest {

    @After
    fun tearDown() {
        ConfigRepository.setCachedConfig(null)
    }

    // The check app/main/SplashActivity makes before it asks for its splash ads
    private fun asksForAd() =
        AdFeatures.isEnabled() && !RestrictionCheck.isRestricted() && !AdConsentChecker.needsConsent()

    private fun config(adsOn: Boolean, restricted: Boolean) =
        ConfigHolder(1L, adsOn, restricted, "", "", 0, null, null, null)

    @Test
    fun adIsAskedForOnlyWhenSwitchedOnUnrestrictedAndPrivacyAgreed() {
        ConfigRepository.setCachedConfig(null)
        // With no cached config the condition still holds, so each gate is open by default.
        assertTrue(asksForAd())

        ConfigRepository.setCachedConfig(config(adsOn = true, restricted = false))
        assertTrue(asksForAd())

        ConfigRepository.setCachedConfig(config(adsOn = false, restricted = false))
        assertFalse(asksForAd())

        ConfigRepository.setCachedConfig(config(adsOn = true, restricted = true))
        assertFalse(asksForAd())

        ConfigRepository.setCachedConfig(config(adsOn = true, restricted = false))
        // The config here matches the second case, so the false result comes from the consent
        // check alone.
        revokePrivacyAgreement()
        assertFalse(asksForAd())
    }
}
