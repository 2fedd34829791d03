/*
 * Hosts SearchFragment in FragmentHostActivity, then feeds ResultCollector city lists for one
 * located address and checks both the fragment's current city and the city id read back through
 * GeoUtils.
 */
package app.search

import android.content.Intent
import android.os.Looper
import api.response.CityResult
import app.net.api.Address
import app.strings.Strings
import com.task.mobile.ui.core.FragmentHostActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchFragment

// The located address's city looked up in the city list: a match becomes the current city, kept in preferences
@RunWith(RobolectricTestRunner::class)
class ResultCollectorTest {

    @Test
    fun theMatchingCityBecomesCurrentAndNoMatchKeepsTheCityItHad() {
        val intent = Intent().putExtra(Strings.decrypt("", ""), SearchFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        // Idling runs the pending fragment transaction, so the fragment is attached before
        // single() looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        val search = host.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        val address = Address("Nanjing", "Nanjing", 32.0, 118.8)

        // The entry named Nanjing matches the address, so its code "025" becomes current.
        runBlocking { ResultCollector(search, address).emit(listOf(CityResult("3", "Nanjing", "025", ""))) }
        assertEquals("025", search.currentCity)
        assertEquals("025", GeoUtils.getCityId())

        // An empty list has no match, so the city from the first emit stays; this check depends on
        // that emit having run.
        runBlocking { ResultCollector(search, address).emit(emptyList()) }
        assertEquals("025", search.currentCity)
        assertEquals("025", GeoUtils.getCityId())
    }
}
