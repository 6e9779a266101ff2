/*
 * Exposes ui.animation.ButtonAnimations inside app.ui.animation under the name AnimationHelper.
 */
package app.ui.animation

typealias AnimationHelper = ui.animation.ButtonAnimations
