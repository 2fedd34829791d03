/*
 * Checks that AdLayer.boot, given the application once AppContext.context is set, marks AdGather
 * as initialized and fills AppHolder.appContext. It also checks that boot registers one workshop
 * for each platform id, each of the expected adapter class.
 */
package ad.gather.config

import ad.cache.WorkshopRegistry
import ad.util.BaiduAdapter
import ads.feed.AdSdkProvider
import app.ads.adapter.GdtPlatform
import app.ads.kuaishou.AdLoaderFactory
import app.util.AppContext
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdLayerTest {

    @Test
    fun bootSetsTheHostConfigAndRegistersThePlatformWorkshops() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        AdLayer.boot(app)

        assertTrue(AdGather.initialized)
        assertNotNull(AppHolder.appContext)
        // Each id must map to an instance of its own class; a missing or differently typed
        // workshop fails the is check.
        assertTrue(WorkshopRegistry.getAdWorkshop(2) is GdtPlatform)
        assertTrue(WorkshopRegistry.getAdWorkshop(3) is BaiduAdapter)
        assertTrue(WorkshopRegistry.getAdWorkshop(5) is AdLoaderFactory)
        assertTrue(WorkshopRegistry.getAdWorkshop(1001) is AdSdkProvider)
    }
}
