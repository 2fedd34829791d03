/*
 * Checks PermissionHelper's storage answers with the permission denied: not blocked before any
 * request, blocked once a request is marked, and write access not blocked on this SDK.
 */
package app.util

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aDeniedPermissionCountsAsBlockedOnlyOnceAskedAndNotOnAndroid10Storage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Before markPermissionsRequested, a denied permission is not counted as blocked.
        assertFalse(PermissionHelper.isStorageBlocked(activity))

        PermissionHelper.markPermissionsRequested()

        assertTrue(PermissionHelper.hasAskedStorageBefore())
        assertTrue(PermissionHelper.isStorageBlocked(activity))
        // write access counts as granted from Android 10 on (sdk=35 here)
        assertFalse(PermissionHelper.isWriteStorageBlocked(activity))
    }
}
