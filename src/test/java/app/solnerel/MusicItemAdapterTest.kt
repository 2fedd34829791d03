/*
 * Parses a two-track JSON list with TrackParser, shows it through MusicItemAdapter in a two-column
 * grid, and taps the second row to check that the started SolneRelActivity intent carries that
 * track.
 */
package app.solnerel

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mob.ui.solnerel.SolneRelActivity
import music.TrackParser
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicItemAdapterTest {

    @Test
    fun aParsedTrackListFillsTheGridAndATapOpensThePlayerWithTheTrack() {
        // All JSON keys are hidden ("" here): the list's array and each track's six fields are all read under ""
        val first = "http://127.0.0.1:8089/first.mp3"
        val second = "http://127.0.0.1:8089/second.mp3"
        val json = JSONObject().put("", JSONArray().put(JSONObject().put("", first)).put(JSONObject().put("", second)))
        // Both parseTrackList and its items are nullable; the !! fails the test if parsing yields
        // null.
        val tracks = TrackParser.parseTrackList(json.toString())!!.items!!
        assertEquals(listOf(first, second), tracks.map { it!!.mp3Url })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = MusicItemAdapter(activity)
        val grid = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 2) }
        grid.adapter = adapter
        activity.setContentView(grid)
        adapter.updateItems(tracks, true)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The manual measure and layout create view holders; both tracks fit, giving two children.
        grid.layout(0, 0, 1080, 1920)

        assertEquals(2, grid.childCount)
        // Position 1 is the second track; its holder is a BindingViewHolder whose binding is
        // ItemMusicBinding.
        val row = grid.findViewHolderForAdapterPosition(1) as app.base.BindingViewHolder<*>
        val binding = row.binding as app.databinding.ItemMusicBinding
        // Each track object holds only its URL, so both the title and the time view are expected
        // to show that URL.
        assertEquals(second, binding.textView.text.toString())
        assertEquals(second, binding.timeTextView.text.toString())

        binding.root.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SolneRelActivity::class.java.name, started.component!!.className)
        // The extra parsed back with parseTrack must equal the tapped track, so the tap writes the
        // track in a form parseTrack can read.
        assertEquals(tracks[1], TrackParser.parseTrack(started.getStringExtra("")))
    }
}
