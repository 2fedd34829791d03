/*
 * Starts the withdraw database holder with the application context, collects the DAO's item flow
 * on an IO coroutine into a shared field, and polls until the prefilled rows arrive. It then
 * deletes the 5000-cash item through the DAO and waits for the flow to emit the one remaining row.
 */
package app.wallet

import android.app.Application
import android.os.Looper
import app.util.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the holder needs only the context, not the app's SDK start-up
class WithdrawDatabaseHolderTest {

    /**
     * The IO collector writes this field and the test thread reads it, so it is volatile.
     */
    @Volatile
    private var items: List<WithdrawItem> = emptyList()

    /**
     * Polls in 20 ms steps for up to 10 s. On timeout the assertion fails and reports the size
     * actually reached.
     */
    private fun awaitItems(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (items.size != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle() // the prefill callback inserts from the main thread
            Thread.sleep(20)
        }
        assertEquals(count, items.size)
    }

    @Test
    fun freshDatabaseEmitsThePrefilledItemsAndDeleteRemovesOne() {
        // This runs before the holder's instance is first touched, since the holder builds its
        // database from this context.
        AppContext.init(RuntimeEnvironment.getApplication())
        // The GlobalScope job is not tied to the test, so it is cancelled at the end.
        val job = GlobalScope.launch(Dispatchers.IO) {
            WithdrawDatabaseHolder.instance.dao.getAllItems().collect { items = it }
        }
        awaitItems(2)
        // no config: the default amounts, as huge items needing cash/10 views
        assertEquals(listOf(5000, 10000), items.map { it.cash }.sorted())
        assertEquals(listOf(500, 1000), items.map { it.needViewCount }.sorted())
        assertEquals(listOf(true, true), items.map { it.isHuge })

        // The delete finishes inside runBlocking before the wait starts. The flow then re-emits
        // with one row.
        runBlocking { WithdrawDatabaseHolder.getDao().deleteItem(items.first { it.cash == 5000 }) }
        awaitItems(1)
        assertEquals(10000, items.single().cash)
        job.cancel()
    }
}
