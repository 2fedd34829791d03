/*
 * Exercises four dialogs, each shown with showNow on an activity built for the test instance:
 * ConfirmDialog, ConfirmDialog2, MessageDialogFragment and CoinRewardDialog2. For each it checks
 * which button runs the given callback and whether the dialog stays or is removed. For
 * CoinRewardDialog2 it also checks what the confirm button starts.
 */
package app.reward.dialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The common dialogs of app/reward/dialog (nothing built opens them). */
@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {

    /**
     * JUnit creates a new instance of the class per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun confirmShowsItsMessageAndRunsTheActionWhileStayingOpen() {
        val dialog = ConfirmDialog.newInstance("m")
        var confirmed = 0
        dialog.onConfirmAction = { confirmed++ }
        // showNow commits synchronously, so the binding is usable on the next line.
        dialog.showNow(activity.supportFragmentManager, "confirm")
        assertEquals("m", dialog.binding.messageText.text.toString())

        dialog.binding.confirmButton.performClick()
        assertEquals(1, confirmed)
        // Confirm runs the action but leaves the dialog open. Only the dismiss button closes it,
        // and the removal completes once the main looper is idled.
        assertTrue(dialog.isAdded)
        dialog.binding.dismissButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun confirmDialog2RunsTheGivenActionOnConfirmOnly() {
        var given = 0
        val dialog = ConfirmDialog2.newInstance("", "m") { given++ }
        dialog.showNow(activity.supportFragmentManager, ConfirmDialog2.TAG)
        // blank title: the title row is hidden
        assertFalse(dialog.binding.tvTitle.isShown)
        dialog.binding.btnConfirm.performClick()
        assertEquals(1, given)

        // A second instance under the same tag; cancel must not run its action, so the count stays
        // at 1.
        val again = ConfirmDialog2.newInstance("", "m") { given++ }
        again.showNow(activity.supportFragmentManager, ConfirmDialog2.TAG)
        again.binding.btnCancel.performClick()
        assertEquals(1, given)
    }

    @Test
    fun messageDialogConfirmDismissesAndRunsOnConfirm() {
        val dialog = MessageDialogFragment()
        var confirmed = false
        dialog.message = "m"
        dialog.onConfirm = { confirmed = true }
        dialog.showNow(activity.supportFragmentManager, "message")
        assertEquals("m", dialog.binding.messageText.text.toString())
        // Confirm both runs onConfirm and dismisses; the removal is visible only after idling.
        dialog.binding.confirmButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun coinRewardDialog2OpensTheAppSettingsPageForThisPackage() {
        val dialog = CoinRewardDialog2()
        dialog.showNow(activity.supportFragmentManager, "settings")
        dialog.binding.confirmButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The started intent's data URI carries this package's name as its scheme-specific part.
        assertEquals(activity.packageName, started.data!!.schemeSpecificPart)
    }
}
