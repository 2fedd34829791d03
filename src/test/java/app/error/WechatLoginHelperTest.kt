/*
 * Checks how WechatLoginHelper.onAuthResult maps an authorization answer to a DialogCallbacks
 * call. An answer whose state differs from authState leads to onCancel even with ERR_OK, a user
 * cancel leads to onRetry, and a denial leads to onError. HostActivity is a bare
 * BaseDialogActivity whose members throw if used, and setUp initializes AppContext with the
 * application first.
 */
package app.error

import PrideLin.DialogCallbacks
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.util.AppContext
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WechatLoginHelperTest {

    class HostActivity : BaseDialogActivity() {
        override val viewBinding: ViewBinding get() = throw UnsupportedOperationException()
        override val screenName: String get() = ""
        override val viewModel: BaseViewModel get() = throw UnsupportedOperationException()
    }

    private val calls = mutableListOf<String>()

    private val callback = object : DialogCallbacks {
        override fun onConfirm() { calls.add("confirm") }
        override fun onDismiss() { calls.add("dismiss") }
        override fun onRetry() { calls.add("retry") }
        override fun onError() { calls.add("error") }
        override fun onCancel() { calls.add("cancel") }
    }

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun anAnswerToAnotherRequestFailsAndTheUsersAnswerIsPassedOn() {
        // The activity is built but not created, so onCreate never reaches the throwing members.
        val activity = Robolectric.buildActivity(HostActivity::class.java).get()
        // Only answers carrying "req-1" match the pending request from here on.
        WechatLoginHelper.authState = "req-1"

        // State "req-2" does not match "req-1", so the result is cancel despite ERR_OK.
        WechatLoginHelper.onAuthResult(activity, AuthError(BaseResp.ErrCode.ERR_OK, "code", "req-2"), callback)
        WechatLoginHelper.onAuthResult(activity, AuthError(BaseResp.ErrCode.ERR_USER_CANCEL, null, "req-1"), callback)
        WechatLoginHelper.onAuthResult(activity, AuthError(BaseResp.ErrCode.ERR_AUTH_DENIED, null, "req-1"), callback)

        assertEquals(listOf("cancel", "retry", "error"), calls)
    }
}
