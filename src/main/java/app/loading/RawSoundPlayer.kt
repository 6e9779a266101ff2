package app.loading

// LoadingDialogFragment plays its sound as RawSoundPlayer.AnimationHelper.SoundEffects.play(...)
object RawSoundPlayer {
    object AnimationHelper {
        val SoundEffects = app.sound.RawSoundPlayer
    }
}
