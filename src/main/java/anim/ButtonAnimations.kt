/*
 * Makes ui.animation.ButtonAnimations reachable in this package under the same name.
 */
package anim

typealias ButtonAnimations = ui.animation.ButtonAnimations
