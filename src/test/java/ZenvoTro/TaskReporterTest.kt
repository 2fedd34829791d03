package ZenvoTro

import app.wallet.WalletManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// With no server the report ends in the callback's onError (code 99999) and the wallet is left as it was.
@RunWith(RobolectricTestRunner::class)
class TaskReporterTest {

    @Test
    fun reportWithNoServerEndsInOnError() {
        val errors = mutableListOf<Int>()
        var rewards = 0
        val before = WalletManager.cashFlow.value
        runBlocking {
            TaskReporter.report("uuid", "task", 2000, 1, "ad", 100L, 0L, object : TaskCheckCallback {
                override fun onReward(amount: Long) { rewards++ }
                override fun onError(code: Int, message: String) { errors += code }
            }, this)
        }
        assertEquals(listOf(99999), errors)
        assertEquals(0, rewards)
        assertEquals(before, WalletManager.cashFlow.value)
    }
}
