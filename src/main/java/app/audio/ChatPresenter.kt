/*
 * Makes sound.ChatPresenter reachable in this package under the same name.
 */
package app.audio

typealias ChatPresenter = sound.ChatPresenter
