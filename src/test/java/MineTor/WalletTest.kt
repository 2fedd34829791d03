/*
 * Writes each stored amount under the preference key and reads Wallet.level back, pairing the two
 * values. If the list comparison fails, it shows which amount gave the wrong level. The amounts
 * sit on both sides of band edges such as 2/3 and 3000/3001.
 */
package MineTor

import app.prefs.AppPreferences
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @Test
    fun levelFollowsTheStoredAmountAcrossTheBandEdges() {
        AppContext.init(RuntimeEnvironment.getApplication())
        val cases = listOf(0 to 1, 2 to 2, 3 to 3, 10 to 4, 200 to 8, 3000 to 15, 3001 to 16)
        val levels = cases.map { (stored, _) ->
            AppPreferences.putInt("", stored)
            stored to Wallet.level
        }
        assertEquals(cases, levels)
    }
}
