package sound

import android.media.MediaPlayer
import app.util.AppContextHolder

/**
 * A screen's own player of raw sounds: one sound at a time, kept until the screen stops or releases it
 * (SoundManager plays fire-and-forget instead). [loop] is the number of extra plays, -1 for endless.
 */
class SoundPlayer {

    private var player: MediaPlayer? = null
    private var paused = false

    fun play(resId: Int, loop: Int = 0) {
        val context = AppContextHolder.context ?: return
        release()
        val created = try {
            MediaPlayer.create(context, resId)
        } catch (e: RuntimeException) {
            null
        } ?: return
        player = created
        var left = loop
        created.isLooping = loop < 0
        created.setOnCompletionListener {
            if (left > 0) {
                left--
                it.seekTo(0)
                it.start()
            }
        }
        created.start()
    }

    fun pause() {
        player?.let { if (it.isPlaying) { it.pause(); paused = true } }
    }

    /** Goes on with the sound [pause] stopped. */
    fun resume() {
        player?.let { if (paused) { paused = false; it.start() } }
    }

    fun stop() {
        player?.let { if (it.isPlaying) it.stop() }
    }

    fun release() {
        player?.release()
        player = null
        paused = false
    }

    /** [release] under the name the quiz calls when its screen goes (QuizFragment.onDestroy). */
    fun destroy() = release()
}
