package app.sound

import android.media.MediaPlayer
import app.time.AppContextHolder

/** Plays a sound from res/raw once, freeing its player when done. */
object RawSoundPlayer {
    val instance: RawSoundPlayer get() = this

    fun play(resId: Int) {
        val player = MediaPlayer.create(AppContextHolder.getAppContext(), resId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    fun playSound(resId: Int) = play(resId)
}
