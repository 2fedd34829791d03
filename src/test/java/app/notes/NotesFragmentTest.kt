package app.notes

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.strings.Strings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotesFragmentTest {

    @Test
    fun newestFirstAndAddOpensTheEditor() {
        // The notes' JSON keys are hidden (all ""), so each stored note reads back with time = title = content.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = NotesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Stored after the screen's setup, which reads a boolean under the same hidden ("") key
        AppPreferences.putString(Strings.decrypt("", ""), "[{\"\":100},{\"\":300},{\"\":200}]")
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(300L, 200L, 100L), fragment.adapter.items.map { it.time })

        fragment.binding.addButton.performClick()
        assertEquals(DiaryAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
