/*
 * Checks the player screen of SolneRelActivity under Robolectric. The intent carries a JSON track
 * whose stream is registered with ShadowMediaPlayer, and the test drives the play button through
 * three clicks. A click before the track is prepared shows a toast and keeps the play icon. After
 * one second of looper time a click starts playback and shows pause, and a third click pauses and
 * shows play again.
 */
package com.mob.ui.solnerel

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SolneRelActivityTest {

    @Test
    fun playBeforePreparedToastsThenPlayShowsPauseAndPauseShowsPlay() {
        // The stream is a URL: Robolectric's media player answers it as a 60 s track prepared 1 s after prepareAsync
        val url = "http://127.0.0.1:8089/track.mp3"
        // This is registered before the activity is built, so the shadow already knows the source
        // when the screen sets it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 1_000))
        // The extra's key and the track's keys are hidden ("" here), as MusicItemAdapter puts them
        val intent = Intent(RuntimeEnvironment.getApplication(), SolneRelActivity::class.java)
            .putExtra("", JSONObject().put("", url).toString())
        val activity = Robolectric.buildActivity(SolneRelActivity::class.java, intent).setup().get()
        val binding = activity.viewBinding
        // This compares the resource id the button's drawable was created from, not the drawable
        // object.
        fun icon() = shadowOf(binding.playButton.drawable).createdFromResId
        assertEquals(url, binding.titleView.text.toString())

        binding.playButton.performClick()
        // A toast count of 1 marks the not-yet-prepared branch; the icon stays on play because
        // nothing started.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(R.drawable.ic_play, icon())

        // 1 000 ms reaches the preparation delay, so the prepared callback runs and the bar's max
        // takes the 60 000 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(60_000, binding.progress.max)
        binding.playButton.performClick()
        assertEquals(R.drawable.ic_pause, icon())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        // This is above zero only if the screen moves the bar while the looper runs playback.
        assertTrue(binding.progress.progress > 0)

        binding.playButton.performClick()
        assertEquals(R.drawable.ic_play, icon())
        // The count is still 1, so neither prepared click took the toast branch.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
