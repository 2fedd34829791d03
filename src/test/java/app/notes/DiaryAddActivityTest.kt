/*
 * Presses the diary editor's save button with each incomplete title/content pair, then with a
 * complete one. After each press it checks the toasts, the notes read back through NotesViewModel,
 * and whether the activity is finishing.
 */
package app.notes

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiaryAddActivityTest {

    /**
     * Reads through a fresh view model, so it sees only what the activity persisted.
     */
    private fun stored() = NotesViewModel(RuntimeEnvironment.getApplication()).readNotes()

    @Test
    fun savedOnlyWithTitleAndContent() {
        val activity = Robolectric.buildActivity(DiaryAddActivity::class.java).setup().get()
        val b = activity.viewBinding

        // The three rejected cases are both empty, content missing and title missing. Each press
        // adds one toast (i + 1 in all), stores nothing and leaves the activity open.
        for ((i, pair) in listOf("" to "", "t" to "", "" to "c").withIndex()) {
            b.etAddDiaryTitle.setText(pair.first)
            b.etAddDiary.setText(pair.second)
            b.btnKeepDiary.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i + 1, ShadowToast.shownToastCount())
            assertEquals(emptyList<Note>(), stored())
            assertFalse(activity.isFinishing)
        }

        b.etAddDiaryTitle.setText("t")
        b.etAddDiary.setText("c")
        b.btnKeepDiary.performClick()
        // Asserted without idling the looper, so saving and finishing both happen within the click
        // itself.
        assertEquals(1, stored()!!.size)
        assertTrue(activity.isFinishing)
    }
}
