package sound

import android.media.MediaPlayer
import app.util.AppContextHolder

/** Plays the app's short raw sounds (reward chimes, dialog sounds), one player per sound. */
object SoundManager {

    val instance: SoundManager
        get() = this

    fun play(resId: Int) {
        val context = AppContextHolder.context ?: return
        val player = try {
            MediaPlayer.create(context, resId)
        } catch (e: RuntimeException) {
            null
        } ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    fun playRaw(resId: Int) = play(resId)
}
