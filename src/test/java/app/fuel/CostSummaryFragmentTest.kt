/*
 * Checks the fuel cost summary screen against the fee table. GeoUtils.getFeeForMileage gives the
 * per-type fees at a mileage of 1000, and entries are written straight into AppPreferences as a
 * JSON array. A hosted CostSummaryFragment must then show their summed cost and light its four
 * icons by how many thresholds the total passes. Stored entries reach the screen only through a
 * pause and resume of the host, so every store is followed by one.
 */
package app.fuel

import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.search.GeoUtils
import app.strings.Strings
import app.ui.binding2.CostSummaryBinding
import java.math.RoundingMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CostSummaryFragmentTest {

    // The entries' JSON keys are hidden (all ""), so a stored entry reads back as vehicle = mileage = n.
    private fun store(vararg n: Int) {
        // Each call replaces the whole stored list; for example, store(5, 5) writes two entries
        // whose only key is the empty name.
        AppPreferences.putString(Strings.decrypt("", ""), n.joinToString(",", "[", "]") { "{\"\":$it}" })
    }

    private fun lit(b: CostSummaryBinding, i: Int, active: Int): Boolean {
        val icon: ImageView = listOf(b.icon1, b.icon2, b.icon3, b.icon4)[i]
        // True when icon i shows the active drawable for its own slot; any other drawable counts
        // as unlit.
        return shadowOf(icon.drawable).createdFromResId == active
    }

    private fun host(): Pair<ActivityController<FragmentActivity>, CostSummaryBinding> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = CostSummaryFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Draining the main looper lets the fragment's view and binding finish before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to fragment.binding
    }

    @Test
    fun feeRuleTotalAndIcons() {
        val fees = (0..6).map { GeoUtils.getFeeForMileage(it, 1000).setScale(2, RoundingMode.HALF_UP).toString() }
        assertEquals(listOf("180.00", "176.50", "137.00", "122.00", "93.00", "90.00", "0.00"), fees)

        // Opened before storing: every hidden prefs key is "", and the screen's setup reads a boolean under it
        val (first, mixed) = host()
        store(0, 1, 2, 3, 4, 5, 7)
        // The expected 1.64 matches the per-1000 fees scaled to each entry's mileage: 0.1765 +
        // 0.274 + 0.366 + 0.372 + 0.45 = 1.6385, with entries 0 and 7 adding nothing. Only the
        // first threshold of 1 is passed, so one icon is lit.
        first.pause().resume()
        assertEquals("1.64", mixed.totalText.text.toString())
        assertEquals(7, mixed.recyclerView.adapter!!.itemCount)
        val active = listOf(app.R.drawable.icon1_active, app.R.drawable.icon2_active, app.R.drawable.icon3_active, app.R.drawable.icon4_active)
        assertEquals(listOf(true, false, false, false), (0..3).map { lit(mixed, it, active[it]) })

        // n entries of type 5 (0.45 each): just under / just over each threshold 1, 10, 100, 1000
        AppPreferences.remove(Strings.decrypt("", ""))
        val (controller, b) = host()
        for ((n, expected) in listOf(2 to "0.90", 3 to "1.35", 22 to "9.90", 23 to "10.35",
            222 to "99.90", 223 to "100.35", 2222 to "999.90", 2223 to "1000.35")) {
            store(*IntArray(n) { 5 })
            controller.pause().resume()
            assertEquals(expected, b.totalText.text.toString())
            // Lit icons count the thresholds passed; for example, 23 entries give 10.35, which is
            // past 1 and 10, so two icons are lit.
            val litCount = when {
                n > 2222 -> 4; n > 222 -> 3; n > 22 -> 2; n > 2 -> 1; else -> 0
            }
            assertEquals("n=$n", List(4) { it < litCount }, (0..3).map { lit(b, it, active[it]) })
        }
    }
}
