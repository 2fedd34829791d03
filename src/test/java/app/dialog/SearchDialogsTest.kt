/*
 * Shows SelectionDialog in a FragmentActivity and checks that its confirm button hands the
 * dialog's content to affirmListener.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.base.ContentReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchDialogsTest {

    @Test
    fun selectionConfirmReportsToTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SelectionDialog()
        var result: String? = null
        dialog.affirmListener = object : ContentReceiver {
            override fun accept(content: String?) {
                result = content
            }
        }
        // showNow commits the fragment at once, so binding is ready when the button is clicked.
        dialog.showNow(activity.supportFragmentManager, "selection")
        dialog.binding.confirmButton.performClick()
        // Nothing was chosen in the dialog, and the listener gets an empty string rather than
        // null.
        assertEquals("", result)
    }
}
