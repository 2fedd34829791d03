/*
 * Binds both rows of StringAdapter directly, without a RecyclerView, checking each row's title and
 * that the check shows on the selected position only.
 */
package app.transit.adapter

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The step list of app.dialog.ProgressDialog: each row shows its step, the selected one with the check
@RunWith(RobolectricTestRunner::class)
class StringAdapterTest {

    @Test
    fun eachRowShowsItsStringAndOnlyTheSelectedRowIsChecked() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = StringAdapter(context)
        adapter.addItems(listOf("locate", "search"))
        // With position 1 selected, row 0 hides its check as INVISIBLE, which keeps its space, and
        // row 1 shows it.
        adapter.selectedPosition = 1
        val rows = (0..1).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(listOf("locate", "search"), rows.map { it.binding.titleText.text.toString() })
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), rows.map { it.binding.checkIcon.visibility })
    }
}
