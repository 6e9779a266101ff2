/*
 * SoundEffects is RawSoundPlayer itself, so its calls play a raw resource once.
 */
package app.sound

typealias SoundEffects = RawSoundPlayer
