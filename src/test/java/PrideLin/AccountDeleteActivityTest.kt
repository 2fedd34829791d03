package PrideLin

import MibeZo.ScreenTestSupport
import androidx.lifecycle.viewModelScope
import com.sun.net.httpserver.HttpServer
import databinding.FunctionItemBinding
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import app.prefs.AppPreferences
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The confirm sheet's positive button calls the screen's onCancel (CancellationListener), which sends the deletion
// request (AccountDel). The server refuses it here, so the code's failure path runs: no logout, no restart, the user
// stays signed in. (The sheet itself stops as coded: its link span runs between two hidden markers, setSpan(1, 0).)
@RunWith(RobolectricTestRunner::class)
class AccountDeleteActivityTest {

    // The sign-in state is a process-wide flow: later test classes in the same sandbox start signed out
    @After
    fun signOut() {
        UserRepository.loggedIn.value = false
    }

    @Test
    fun aFailedDeletionLeavesTheUserSignedIn() {
        AppPreferences.putBoolean(UserRepository.LOGGED_IN_KEY, true)
        UserRepository.loggedIn.value = true
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        val recyclerView = activity.viewBinding.recyclerView
        recyclerView.measure(0, 0)
        recyclerView.layout(0, 0, 1080, 1920)
        assertEquals(4, recyclerView.adapter!!.itemCount)

        // the base_url setting points here; the server refuses the deletion (HTTP 500)
        val asked = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        server.createContext("/") { exchange ->
            asked.incrementAndGet()
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
        try {
            activity.onCancel()
            val requests = activity.viewModel.viewModelScope.coroutineContext.job
            ScreenTestSupport.waitFor { requests.children.none() }
        } finally {
            server.stop(0)
        }
        assertEquals(1, asked.get())

        assertNull(activity.viewModel.deleteResult.value)
        assertTrue(UserRepository.isLoggedIn())
        assertTrue(AppPreferences.getBoolean(UserRepository.LOGGED_IN_KEY, false))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theThirdMenuItemAsksForItsScreenByAction() {
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        val recyclerView = activity.viewBinding.recyclerView
        recyclerView.measure(0, 0)
        recyclerView.layout(0, 0, 1080, 1920)
        FunctionItemBinding.bind(recyclerView.getChildAt(2)).container.performClick()

        // the action's suffix is hidden (""), so it reads as the package name; no component names this screen again
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(activity.packageName, started.action)
        assertNull(started.component)
    }
}
