package app.messages2

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import com.task.mobile.ui.core.FragmentHostActivity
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

/**
 * The group-chat list, opened as the home card opens it (FragmentHostActivity.launch with the fragment's class).
 * It shows its one chat (the app's icon and name); binding the chat's row stops as coded at the hidden colour of
 * MessageAdapter.strAuthor (Color.parseColor("") fails on the empty name), before the row's tap listener is set, so
 * no tap reaches MessageListActivity as coded.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListFragmentTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theCardOpensTheListWhoseRowStopsAtTheHiddenColour() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.launch(home, ChatListFragment::class.java, ChatListFragment::class.java.name)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, intent.component!!.className)

        // the row is bound at the first layout pass
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent)
        val stop = runCatching { host.setup(); ScreenTestSupport.advance(100) }.exceptionOrNull()
        val list = host.get().supportFragmentManager.fragments.single() as ChatListFragment
        assertEquals("2", list.binding.header.text.toString())
        assertEquals(listOf(ListItem(R.drawable.ic_gchat_logo, app.getString(R.string.app_name), "")), list.adapter.items)
        val frames = stop!!.stackTrace.map { it.className + "." + it.methodName }
        val parse = frames.indexOf("android.graphics.Color.parseColor")
        assertTrue(frames.toString(), parse >= 0 && frames[parse + 1] == "messages.MessageAdapter.strAuthor")
    }

    @Test
    fun anAppAddedWhileTheListShowsReachesTheList() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.launch(home, ChatListFragment::class.java, ChatListFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity)
        runCatching { host.setup(); ScreenTestSupport.advance(100) }
        val list = host.get().supportFragmentManager.fragments.single() as ChatListFragment

        list.viewModel.addApp(R.string.app_name, R.drawable.ic_gchat_logo)
        runCatching { ScreenTestSupport.advance(100) }
        assertEquals(2, list.adapter.items.size)
    }
}
