package sound

import android.media.MediaPlayer
import app.time.AppContextHolder

/**
 * A screen's sound: one res/raw sound at a time, paused and resumed with the screen, released when it goes.
 * play's second argument is a loop count as SoundPool takes it (0 plays once, any other value loops).
 */
class ChatPresenter {
    private var player: MediaPlayer? = null
    private var paused = false

    fun play(resId: Int, loop: Int) {
        release()
        player = MediaPlayer.create(AppContextHolder.getAppContext(), resId)?.apply {
            isLooping = loop != 0
            start()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.let {
            it.pause()
            paused = true
        }
    }

    fun resume() {
        if (paused) player?.start()
        paused = false
    }

    fun release() {
        player?.release()
        player = null
        paused = false
    }
}
