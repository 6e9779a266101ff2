/*
 * Lets card code use ui.animation.ButtonAnimations under the name CardAnimations.
 */
package anim

typealias CardAnimations = ui.animation.ButtonAnimations
