package app.sound

import android.media.MediaPlayer
import app.time.AppContextHolder

/** Plays a dialog's sounds from res/raw, one at a time (loop 0 plays once); paused and freed with the dialog. */
class ChatPresenter {
    private var player: MediaPlayer? = null

    fun playSound(resId: Int, loop: Int) {
        release()
        player = MediaPlayer.create(AppContextHolder.getAppContext(), resId)?.apply {
            isLooping = loop != 0
            start()
        }
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.release()
        player = null
    }
}
