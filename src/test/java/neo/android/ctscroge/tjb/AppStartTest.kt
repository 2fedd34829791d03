/*
 * Checks that the application Robolectric creates for these tests is the manifest's App class.
 */
package neo.android.ctscroge.tjb

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationIsTheManifestsApp() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
    }
}
