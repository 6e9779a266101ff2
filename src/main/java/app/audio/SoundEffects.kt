package app.audio

/**
 * Names app.sound.RawSoundPlayer as SoundEffects within this package.
 */
typealias SoundEffects = app.sound.RawSoundPlayer
