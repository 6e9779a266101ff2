/*
 * Plays one music track named in the launching intent inside a dialog-style screen, with its
 * cover, title and a progress bar. initContent loads the cover with Coil, wires the play button
 * and starts asynchronous preparation of the player. onPrepared marks the track ready, sizes the
 * progress bar to the track length and creates a countdown timer that ticks every 200 ms. The play
 * button and onPause drive the player and the timer together, so the timer's remaining time tracks
 * playback, and onTick turns that remaining time into elapsed progress.
 */
package com.dalravik.mob.ui.musictimer

import analytics.AnalyticsLogger
import app.config2.BaseDialogActivity
import databinding.MusicTimerBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import logging.Log2
import app.music.list.MusicViewModel as MusicTrackViewModel
import app.music.list.parseTrack
import strings.StringLookup
import window.WindowUtils
import com.app.mobile.ui.core.R as CoreR

import android.media.AudioManager
import android.media.MediaPlayer

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener

import kotlin.LazyThreadSafetyMode

class MusicTimerActivity2 : BaseDialogActivity(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnBufferingUpdateListener, OnTimerListener {
    /**
     * Parsed lazily from a string extra and may be null, so each use falls back with ?: or passes
     * the null value on.
     */
    private val songInfo by lazy {
        parseTrack(intent.getStringExtra(StringLookup.decode("", "")))
    }
    /**
     * The listeners are attached when the player is first touched, which is the reset call near
     * the end of initContent.
     */
    private val mediaPlayer by lazy {
        MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnErrorListener(this)
            it.setOnCompletionListener(this)
            it.setOnInfoListener(this)
            it.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }
    private val viewModel by viewModels<MusicTrackViewModel>()
    /**
     * Null until onPrepared creates it, so the ?. calls skip the timer for any event before the
     * track is ready.
     */
    private var countDownTimer: CountDownTimerImpl? = null
    private val binding: MusicTimerBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MusicTimerBinding.inflate(layoutInflater)
    }
    /**
     * Set only in onPrepared; it gates start, because a MediaPlayer may only start after
     * preparation.
     */
    private var isPrepared: Boolean = false
    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun initContent() {
        WindowUtils.setActivityFlag(this, -1, true)
        (binding.contentPanel.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0, WindowUtils.getStatusBarHeight(this@MusicTimerActivity2), 0, 0
            )
        }
        binding.contentPanel.removeBackContainer()
        binding.contentPanel.setTitle(songInfo?.title ?: StringLookup.decode("", ""))

        val cover = binding.cover
        val imageUrl = songInfo?.img2
        val imageLoader = Coil.imageLoader(cover.context)
        val requestBuilder = ImageRequest.Builder(cover.context)
        requestBuilder.data(imageUrl)
        val targetBuilder = requestBuilder.target(cover)
        // One dimension is used for all four corners of the cover.
        val radius = resources.getDimension(CoreR.dimen.cover_corner_radius)
        targetBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(targetBuilder.build())

        binding.titleView.text = songInfo?.title ?: StringLookup.decode("", "")
        // Each branch moves player, timer and icon together; pausing the timer keeps its remaining
        // time equal to what is left of the track.
        binding.playButton.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                countDownTimer?.pause()
                binding.playButton.setImageResource(R.drawable.ic_music_play)
            } else {
                // Before onPrepared, a click is only recorded and logged.
                when (isPrepared) {
                    // Not prepared yet: only report the click
                    false -> {
                        AnalyticsLogger.recordCommClickEvent(StringLookup.decode("", ""))
                        Log2.log(StringLookup.decode("", ""))
                    }

                    else -> {
                        mediaPlayer.start()
                        countDownTimer?.start()
                        binding.playButton.setImageResource(R.drawable.ic_music_pause)
                    }
                }
            }
        }
        // The order reset, setDataSource, prepareAsync is what MediaPlayer requires; prepareAsync
        // returns at once and onPrepared follows later.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(songInfo?.mp3Url)
        mediaPlayer.prepareAsync()
        Log2.log("${StringLookup.decode("", "")}${songInfo?.mp3Url}")
    }

    override fun getViewBinding(): MusicTimerBinding {
        return binding
    }

    override fun getPresenter(): MusicTrackViewModel {
        return viewModel
    }

    override fun onCompletion(mp: MediaPlayer?) {
        binding.playButton.setImageResource(R.drawable.ic_music_play)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        countDownTimer?.release()
    }

    /**
     * Returning false tells MediaPlayer the error is unhandled, which makes it call onCompletion
     * and reset the play icon.
     */
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log2.log(StringLookup.decode("", "") + what + "," + extra)
        return false
    }

    override fun onInfo(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log2.log(StringLookup.decode("", "") + what + "," + extra)
        return false
    }

    /**
     * Leaving the screen pauses both player and timer, so the play button resumes them in step.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
        countDownTimer?.pause()
        binding.playButton.setImageResource(R.drawable.ic_music_play)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
    }

    override fun onPrepared(mp: MediaPlayer) {
        Log2.log(StringLookup.decode("", "") + mp.duration)
        isPrepared = true
        binding.progress.setMaxProgress(mp.duration)
        // The timer counts down the full track length; a 180000 ms track gives about 900 ticks at
        // 200 ms each.
        countDownTimer = CountDownTimerImpl(mp.duration.toLong(), 200L).apply {
            setOnTimerListener(this@MusicTimerActivity2)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is duration minus remaining, so 180000 − 150000 puts the bar at 30000.
        binding.progress.setProgress((mediaPlayer.duration - millisUntilFinished).toInt())
    }

    override fun onFinish() {

    }

    override fun onCancel() {

    }
}
