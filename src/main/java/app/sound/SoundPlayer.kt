/*
 * SoundPlayer names RawSoundPlayer, whose play and playSound both create, start and self-release a
 * player.
 */
package app.sound

typealias SoundPlayer = RawSoundPlayer
