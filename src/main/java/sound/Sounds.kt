/*
 * Three names in this package for the one app.sound.RawSoundPlayer type.
 */
package sound

typealias RawSoundPlayer = app.sound.RawSoundPlayer
typealias SoundEffects = app.sound.RawSoundPlayer
typealias SoundPlayHelper = app.sound.RawSoundPlayer
