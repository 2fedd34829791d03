package wxlogin

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// WeChat is not installed here, so the sign-in button takes the code's not-installed path (a notice),
// sends no auth request and shows no "requesting" hint.
@RunWith(RobolectricTestRunner::class)
class WechatLoginActivityTest {

    @Test
    fun withWeChatAbsentTheButtonTakesTheNotInstalledPath() {
        val activity = Robolectric.buildActivity(WechatLoginActivity::class.java).setup().get()
        assertFalse(activity.wxApi.isWXAppInstalled)
        val toastsBefore = ShadowToast.shownToastCount()

        activity.viewBinding.btnWechatLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(toastsBefore + 1, ShadowToast.shownToastCount())
        assertFalse(activity.defaultDialog.isAdded)
    }
}
