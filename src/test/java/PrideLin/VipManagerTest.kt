/*
 * Tests VipManager.isVip by writing a built response straight into its state flow. Tests
 * activateVip by checking that its returned expiry falls between calendar offsets taken from the
 * clock just before and just after the call. It also checks that the call stores the user type and
 * the expiry in seconds.
 */
package PrideLin

import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import app.time.TimeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

// VIP = a user type not in {0, 4} whose expiry (seconds) is still ahead; activation stores +24 h, +1 year, +10 years.
@RunWith(RobolectricTestRunner::class)
class VipManagerTest {

    /**
     * Replaces the whole VIP state on every call, so each case is independent of the one before
     * it.
     */
    private fun isVipWith(type: Int, expireSeconds: Long): Boolean {
        VipManager._vipState.value = UserVipInfoResp.newBuilder().setUserType(type).setExpireTime(expireSeconds).build()
        return VipManager.isVip
    }

    @Test
    fun vipIsATypeOtherThanZeroOrFourThatHasNotExpired() {
        // Expiry is compared in seconds, so milliseconds are divided by 1000. The last case pairs
        // an otherwise VIP type with one second in the past, so that only the expiry can make
        // isVip false.
        val inAnHour = TimeHelper.currentTimeMillis() / 1000 + 3600
        assertTrue(isVipWith(VipManager.VIP_TYPE_DAILY, inAnHour))
        assertFalse(isVipWith(0, inAnHour))
        assertFalse(isVipWith(VipManager.NON_VIP_TYPE, inAnHour))
        assertFalse(isVipWith(VipManager.VIP_TYPE_FOREVER, TimeHelper.currentTimeMillis() / 1000 - 1))
    }

    @Test
    fun activationLastsADayAYearOrTenYears() {
        fun later(field: Int, amount: Int, from: Long) =
            Calendar.getInstance().apply { timeInMillis = from; add(field, amount) }.timeInMillis

        fun assertLasts(type: Int, field: Int, amount: Int) {
            val before = System.currentTimeMillis()
            val expire = VipManager.activateVip(type)
            val after = System.currentTimeMillis()
            // The range absorbs the time spent inside activateVip. For example, the daily type
            // started at before = t must expire no earlier than t + 86,400,000 ms.
            assertTrue(expire in later(field, amount, before)..later(field, amount, after))
            assertEquals(type, VipManager.userType)
            // The stored expiry is in seconds, so the returned milliseconds are truncated with
            // /1000 before comparing.
            assertEquals(expire / 1000, VipManager.expireTime)
            assertTrue(VipManager.isVip)
        }
        assertLasts(VipManager.VIP_TYPE_DAILY, Calendar.HOUR, 24)
        assertLasts(VipManager.VIP_TYPE_MONTHLY, Calendar.YEAR, 1)
        assertLasts(VipManager.VIP_TYPE_FOREVER, Calendar.YEAR, 10)
    }
}
