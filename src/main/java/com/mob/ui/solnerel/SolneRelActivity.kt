/*
 * Plays one audio track named by an intent extra in a dialog-style screen, with its cover, title,
 * a play/pause button and a progress bar. initView lays out the views and starts asynchronous
 * preparation. onPrepared then marks the player ready, sizes the progress bar and creates a
 * countdown timer. The click handler starts or pauses the player and timer together. Each timer
 * tick turns remaining time into elapsed progress, and the player is paused in onPause and
 * released with the timer in onDestroy.
 */
package com.mob.ui.solnerel

import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.base.BaseDialogActivity
import databinding.MusicTimerBinding
import logging.Logger
import app.solnerel.MusicViewModel
import app.solnerel.image1
import music.TrackParser
import app.strings.Strings as StringCipher
import app.util.ToastUtil as Toaster
import app.window.WindowUtils as StatusBarUtils

class SolneRelActivity : BaseDialogActivity(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnBufferingUpdateListener, OnTimerListener {

    override val screenName get() = StringCipher.decrypt("", "")
    override fun onCancel() {}

    override val viewModel: MusicViewModel by viewModels()
    override val viewBinding: MusicTimerBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MusicTimerBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Parsed lazily from the intent extra and may be null, so every use goes through ?. with a
     * fallback string.
     */
    private val audioItem by lazy {
        TrackParser.parseTrack(intent.getStringExtra(StringCipher.decrypt("", "")))
    }
    /**
     * Created on first access in initView, with this activity registered as its prepared, error,
     * completion and info listener before any data source is set.
     */
    private val player by lazy {
        MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnErrorListener(this)
            it.setOnCompletionListener(this)
            it.setOnInfoListener(this)
            it.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }
    /**
     * Set only in onPrepared; it lets onPlayClick call start only once preparation has finished.
     */
    private var prepared = false
    /**
     * Null until onPrepared, so the ?. calls make timer pause, start and release do nothing before
     * then.
     */
    private var timer: CountDownTimerImpl? = null

    override fun initView() {
        StatusBarUtils.setStatusBar(this, -1, true)
        (viewBinding.actionView.layoutParams as ConstraintLayout.LayoutParams).also {
            it.setMargins(
                0,
                StatusBarUtils.getStatusBarHeight(this),
                0,
                0
            )
        }
        viewBinding.actionView.run {
            show()
            title = audioItem?.title ?: StringCipher.decrypt("", "")
        }
        // Load the cover image with rounded corners
        val cover = viewBinding.cover
        val image = audioItem?.image1
        val imageLoader = Coil.imageLoader(cover.context)
        val requestBuilder = ImageRequest.Builder(cover.context)
        requestBuilder.data(image)
        val targetBuilder = requestBuilder.target(cover)
        val radius = resources.getDimension(com.task.mobile.ui.core.R.dimen.cover_corner_radius)
        targetBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(targetBuilder.build())
        viewBinding.titleView.text = audioItem?.title ?: StringCipher.decrypt("", "")
        viewBinding.playButton.setOnClickListener(this::onPlayClick)
        // reset puts the player back in the idle state that setDataSource needs, and prepareAsync
        // returns at once, with onPrepared arriving later.
        player.reset()
        player.setDataSource(audioItem?.mp3Url)
        player.prepareAsync()
        Logger.debug2.log(StringCipher.decrypt("", "") + audioItem?.mp3Url)
    }

    private fun onPlayClick(v: View) {
        // isPlaying is checked first, so a prepared player that is playing pauses; a prepared but
        // stopped player starts, including after a pause or completion; otherwise a toast reports
        // it is not ready.
        when {
            player.isPlaying -> {
                player.pause()
                timer?.pause()
                viewBinding.playButton.setImageResource(R.drawable.ic_play)
            }
            prepared -> {
                player.start()
                timer?.start()
                viewBinding.playButton.setImageResource(R.drawable.ic_pause)
            }
            else -> {
                Toaster.show(StringCipher.decrypt("", ""))
                Logger.debug2.log(StringCipher.decrypt("", ""))

            }
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        Logger.debug2.log(StringCipher.decrypt("", "") + mp.duration)
        prepared = true
        viewBinding.progress.max = mp.duration

        // The timer is built from the track duration with a 200L interval and reports to this
        // activity's onTick and onFinish.
        timer = CountDownTimerImpl(mp.duration.toLong(), 200L).apply { onTimerListener = this@SolneRelActivity }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.debug2.log(StringCipher.decrypt("", "") + what + "," + extra)
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion.
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        viewBinding.playButton.setImageResource(R.drawable.ic_play)
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.debug2.log(StringCipher.decrypt("", "") + what + "," + extra)
        return false
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        timer?.release()
    }

    override fun onTick(remainingTime: Long) {
        // Turns remaining time into elapsed time, for example duration 180000 and remaining 60000
        // give progress 120000 out of a max of 180000.
        viewBinding.progress.progress = (player.duration - remainingTime).toInt()
    }

    override fun onFinish() {
    }
}
