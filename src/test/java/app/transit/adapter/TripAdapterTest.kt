/*
 * Checks that TripAdapter orders stations by distance from its current position and caps each
 * station's line chips at five.
 */
package app.transit.adapter

import android.widget.FrameLayout
import api.response.App
import api.response.BusLine
import api.response.appToPoiResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TripAdapterTest {

    /**
     * Builds a station through appToPoiResult and gives it `lines` bus lines numbered from 1.
     */
    private fun station(title: String, lat: Double, lng: Double, lines: Int) =
        App(null, title, lat, lng, null, null, null, null, "0571", null, null, null).appToPoiResult().apply {
            results = (1..lines).map { BusLine("$it", "A$it", "B$it") }
        }

    @Test
    fun stationsNearestFirstWithAtMostFiveLines() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = TripAdapter(context)
        adapter.currentLat = 30.0
        adapter.currentLng = 120.0

        // All stations share longitude 120.0, so distance follows the latitude gap: near 0.001,
        // mid 0.05, far 0.2 degrees, which gives near, mid, far whatever the input order.
        adapter.update(listOf(station("far", 30.2, 120.0, 2), station("near", 30.001, 120.0, 7), station("mid", 30.05, 120.0, 5)), true)

        assertEquals(listOf("near", "mid", "far"), adapter.items.map { it.name })
        val chips = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
            adapter.onBindViewHolder(holder, position)
            holder.binding.stopList.adapter!!.itemCount
        }
        // Seven lines and five lines both give 5 chips, while far's two lines stay 2.
        assertEquals(listOf(5, 5, 2), chips)
    }
}
