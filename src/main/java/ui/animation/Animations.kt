package ui.animation

import android.view.View

// The button animations, reached also as Animations, AnimationFactory, HandAnimations and as top-level functions
typealias Animations = ButtonAnimations
typealias AnimationFactory = ButtonAnimations
typealias HandAnimations = ButtonAnimations
typealias AnimationHelper = ButtonAnimations

fun createPressAnimator(vararg buttonViews: View) = ButtonAnimations.createPressAnimator(*buttonViews)

fun createDialogShowAnimator(dialogView: View) = ButtonAnimations.createDialogShowAnimator(dialogView)

fun createHandWaveSet(handView: View, waveView: View) = ButtonAnimations.createHandWaveSet(handView, waveView)
