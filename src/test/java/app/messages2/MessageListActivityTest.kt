package app.messages2

import MibeZo.ScreenTestSupport
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.groupchat.db.PrefilledDbProvider
import app.prefs.AppPreferences
import app.reward.dialog.CoinRewardDialog
import app.reward.dialog.CoinTaskDialog
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import exit.HiddenColorShadow
import neo.android.ctscroge.tjb.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The group chat's messages, opened by the call the chat list's tap makes (MessageListActivity.Launcher.launch).
 * As coded two hidden names stop it: the title's extra key (setupViews) and the prefilled database's name
 * (PrefilledDbProvider's Room.databaseBuilder). The other tests answer the title under the hidden key and point the
 * provider's DAO at an in-memory MessageDatabase holding the rows they insert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class MessageListActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val daoField = PrefilledDbProvider::class.java.getDeclaredField("dao\$delegate").apply { isAccessible = true }
    private val lazyValue = daoField.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val unset = lazyValue.get(daoField.get(null))
    private var db: MessageDatabase? = null

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        // five ads watched (the wallet's count, under its hidden key), as in CreateRewardDialogTest
        AppPreferences.putInt("", 5)
    }

    @After
    fun tearDown() {
        lazyValue.set(daoField.get(null), unset)
        db?.close()
        AppPreferences.remove("")
        ScreenTestSupport.forgetHiddenInflaterName()
    }

    /** Rows (_id, type, sender) in an in-memory MessageDatabase that PrefilledDbProvider.dao then reads. */
    private fun useRows(vararg rows: Triple<Int, Int, String>): MessageDatabase {
        val memory = Room.inMemoryDatabaseBuilder(app, MessageDatabase::class.java).allowMainThreadQueries().build()
        rows.forEach {
            memory.openHelper.writableDatabase.execSQL("INSERT INTO group_message (_id, type, label, content) VALUES (?, ?, ?, ?)",
                arrayOf(it.first, it.second, it.third, it.third + it.first))
        }
        lazyValue.set(daoField.get(null), memory.groupMessageDao())
        db = memory
        return memory
    }

    /** The intent of the list's tap: its three extras share the hidden key "", so the last, the chat index, is kept. */
    private fun tapIntent(): Intent {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MessageListActivity.launch("chat", R.drawable.ic_gchat_logo, 0, home)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /** The tap's intent with the title answered under the hidden key (the screen reads it as a String). */
    private fun open(): MessageListActivity =
        Robolectric.buildActivity(MessageListActivity::class.java, tapIntent().putExtra("", "chat")).setup().get()

    private fun MessageListActivity.rows() = findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as ShortcutAdapter

    @Test
    fun asCodedTheHiddenNamesStopTheScreen() {
        // the title's extra is the chat index's (one hidden key): getTitle() is null at loadMessages(type, title.toString())
        val noTitle = runCatching { Robolectric.buildActivity(MessageListActivity::class.java, tapIntent()).setup() }.exceptionOrNull()
        assertTrue(noTitle is NullPointerException)
        assertEquals("setupViews", noTitle!!.stackTrace[0].methodName)

        // with the title answered, the database's hidden name: Room.databaseBuilder takes no empty name (the view
        // model's coroutine ends on the main thread's uncaught-exception handler, which on a device ends the app)
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        var noName: Throwable? = null
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> noName = e }
        try {
            open()
            ScreenTestSupport.waitFor { noName != null }
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertTrue(noName is IllegalArgumentException)
        assertEquals("databaseBuilder", noName!!.stackTrace.first { it.className == "androidx.room.Room" }.methodName)
    }

    @Test
    fun messagesAppearOneByOneInIdOrder() {
        useRows(Triple(1, 1, "a"), Triple(2, 1, "b"), Triple(3, 1, "c"))
        val screen = open()
        ScreenTestSupport.waitFor { screen.rows().itemCount == 1 }
        ScreenTestSupport.advance(2000)
        ScreenTestSupport.waitFor { screen.rows().itemCount == 2 }
        ScreenTestSupport.advance(2000)
        ScreenTestSupport.waitFor { screen.rows().itemCount == 3 }
        ScreenTestSupport.advance(2000)
        ScreenTestSupport.waitRealTime(200)
        assertEquals(listOf(1, 2, 3), screen.rows().items.map { it.id })
        assertEquals("b2", screen.rows().items[1].content)
    }

    @Test
    fun anOpenedRedPacketIsLockedInTheTable() {
        val memory = useRows(Triple(1, 1, "a"), Triple(2, 2, "b"))
        val screen = open()
        ScreenTestSupport.advance(2000)
        ScreenTestSupport.waitFor { screen.rows().itemCount == 2 }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        ScreenTestSupport.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.message_action)!!.performClick()

        // The task reward dialog; its reward hands the screen's listener to the coin popup, whose closing rewards
        val manager = screen.supportFragmentManager
        ScreenTestSupport.waitFor { manager.fragments.any { it is CoinTaskDialog && it.isResumed } }
        (manager.fragments.first { it is CoinTaskDialog } as CoinTaskDialog).showCoinReward(120)
        ScreenTestSupport.waitFor { manager.fragments.any { it is CoinRewardDialog && it.isResumed } }
        val popup = manager.fragments.first { it is CoinRewardDialog } as CoinRewardDialog
        popup.binding.closeButton.performClick()
        ScreenTestSupport.advance(400)

        ScreenTestSupport.waitFor { memory.groupMessageDao().findById(2)[0].itemType == 6 }
        ScreenTestSupport.waitFor { screen.rows().items[1].itemType == 6 }
        assertEquals(1, memory.groupMessageDao().findById(1)[0].itemType)
    }
}
