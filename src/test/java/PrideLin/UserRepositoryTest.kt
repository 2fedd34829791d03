/*
 * Runs UserRepository with no server reachable and checks the state it leaves behind. Login
 * reports only cancel, and the user-info fetch reports only refresh, through their listeners; the
 * user stays signed out. A separate test sets both flows directly and checks that logout clears
 * the signed-in flag and the stored user info.
 */
package PrideLin

import androidx.core.app.proto.GetUinfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// With no server, login (UserLogin) and the user-info fetch (GetUinfo) end in their callers' failure paths.
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test
    fun loginAndUserInfoWithNoServerEndInFailure() {
        val calls = mutableListOf<String>()
        // runBlocking returns only after every child coroutine launched on its scope has ended, so
        // callbacks from work launched on the passed scope have fired before the assertions run.
        runBlocking {
            UserRepository.login(this, 1, "code", object : DialogCallbacks {
                override fun onConfirm() { calls += "confirm" }
                override fun onDismiss() {}
                override fun onRetry() {}
                override fun onError() {}
                override fun onCancel() { calls += "cancel" }
            })
            UserRepository.fetchUserInfo(this, object : UserInfoListener {
                override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) { calls += "info" }
                override fun onRefresh() { calls += "refresh" }
            })
        }
        // Sorting makes the check independent of which request answers first. The lists must match
        // exactly, so confirm and info must never appear.
        assertEquals(listOf("cancel", "refresh"), calls.sorted())
        assertFalse(UserRepository.isLoggedIn())
    }

    @Test
    fun logoutSignsTheUserOutAndForgetsTheUser() {
        // Both flows are set directly so that logout has a signed-in user and user info to clear.
        UserRepository.loggedIn.value = true
        UserRepository.userInfo.value = GetUinfo.GetUserInfoResp.newBuilder().setOpenid("openid").build()

        UserRepository.logout()

        assertFalse(UserRepository.isLoggedIn())
        assertNull(UserRepository.getUserInfo())
    }
}
