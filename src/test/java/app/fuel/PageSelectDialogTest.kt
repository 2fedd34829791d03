/*
 * Opens PageSelectDialog on a bare activity and clicks add with an empty mileage field. It then
 * checks that a toast appears, the dialog stays and a fresh FuelViewModel reads no stored entries.
 */
package app.fuel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PageSelectDialogTest {

    @Test
    fun emptyMileageSavesNothingAndKeepsTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PageSelectDialog()
        dialog.show(activity.supportFragmentManager, "sheet")
        // Idling lets the show transaction run so that the binding is ready.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.etMileage.setText("")
        dialog.binding.tvAddRecord.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one toast is expected across the test, the refusal of the empty input.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(dialog.isAdded)
        assertEquals(emptyList<VehicleEntry>(), FuelViewModel(RuntimeEnvironment.getApplication()).getEntries())
    }
}
