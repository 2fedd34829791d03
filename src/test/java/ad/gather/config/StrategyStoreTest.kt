/*
 * Checks the order in which StrategyStore finds its strategy: first the one set in memory, then
 * the one kept in preferences under configKey, then the built-in strategy passed to
 * AdTestSetup.host, and otherwise none. getStrategyName(3) reads the entry under key "3" inside
 * the section that strategyWithAppId builds.
 */
package ad.gather.config

import ad.cache.AdTestSetup
import app.prefs.AppPreferences
import app.strings.Strings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrategyStoreTest {

    /**
     * Builds a strategy JSON with one section, under the key Strings.decrypt returns, that maps
     * platform id "3" to appId.
     */
    private fun strategyWithAppId(appId: String): String =
        JSONObject().put(Strings.decrypt("", ""), JSONObject().put("3", appId)).toString()

    @Test
    fun theStrategyComesFromMemoryThenPreferencesThenTheBuiltInOne() {
        AdTestSetup.host(builtInStrategy = strategyWithAppId("built-in"))

        val store = StrategyStore()
        store.setStrategy(strategyWithAppId("received"))
        assertEquals("received", store.getStrategyName(3))

        // a new store (as after a restart) reads the stored strategy
        assertEquals("received", StrategyStore().getStrategyName(3))

        // nothing stored: the built-in strategy
        AppPreferences.remove(store.configKey)
        assertEquals("built-in", StrategyStore().getStrategyName(3))

        // no built-in strategy either: none
        AdTestSetup.host(builtInStrategy = null)
        // With no built-in strategy and nothing in preferences, a fresh store returns null for id
        // 3.
        assertNull(StrategyStore().getStrategyName(3))
    }
}
