/*
 * Mutable holder for a flip flag, a CardState value and an optional Animator.
 */
package app.ui.adreward

import android.animation.Animator

data class FlopState(
    var flopped: Boolean,
    var flopAnimStatus: CardState,
    var flopAnim: Animator? = null
)
