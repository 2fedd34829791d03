/*
 * Checks that fetchStrategy, with no server to reach, calls its failure callback and not its
 * success one.
 */
package ads.strategy

import ad.cache.AdTestSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdStrategyFetcherTest {

    @Test
    fun withNoServerTheFetchEndsInItsFailureCallback() {
        AdTestSetup.host()
        var result = ""
        AdStrategyFetcher.fetchStrategy({ result = "ok" }, { result = "failed" })
        // The callback can arrive after fetchStrategy returns, so the result is polled until it is
        // set.
        AdTestSetup.waitFor { result.isNotEmpty() }
        assertEquals("failed", result)
    }
}
