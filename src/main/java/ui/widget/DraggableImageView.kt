/*
 * Image view that the user drags inside its parent and that glides to the left or right edge over
 * 500 ms on release. ACTION_DOWN records the raw finger position and the parent size, ACTION_MOVE
 * shifts the view by the raw delta clamped to the parent, and ACTION_UP snaps it. Touches reach
 * the normal image view handling only while the view is docked.
 */
package ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView

import text.StringLookup

class DraggableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var dragging = false

    private var lastRawX = 0

    private var lastRawY = 0

    private var parentWidth = 0

    private var parentHeight = 0

    /**
     * Docked means x sits exactly on 0 or exactly on parentWidth minus width; any drag keeps this
     * false until the next ACTION_DOWN.
     */
    val isDocked: Boolean get() = !dragging && (x == 0f || x == (parentWidth - width).toFloat())

    /**
     * The finger's raw x is compared with half the parent width, e.g. 540 for a 1080 px parent;
     * the right branch moves by the remaining distance, so x ends at parentWidth - width.
     */
    fun snapToEdge(rawX: Int) = if (rawX >= parentWidth / 2) animate().setInterpolator(DecelerateInterpolator()).setDuration(500).xBy(parentWidth - width - x).start() else ObjectAnimator.ofFloat(this, StringLookup.lookup("", ""), x, 0f).apply {
        interpolator = DecelerateInterpolator()
        duration = 500
    }.start()

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            val rawX = it.rawX.toInt()
            val rawY = it.rawY.toInt()
            when (it.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    dragging = false
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastRawX = rawX
                    lastRawY = rawY
                    if (parent != null) {
                        parentHeight = (parent as ViewGroup).height
                        parentWidth = (parent as ViewGroup).width
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // No drag is possible until a press has recorded a positive parent size.
                    dragging = parentHeight > 0.2f && parentWidth > 0.2f
                    if (dragging) {
                        val dx = rawX - lastRawX
                        val dy = rawY - lastRawY
                        // The truncated distance is 0 only when dx and dy are both 0, so a
                        // repeated position is ignored and the last coordinates are kept.
                        if (Math.sqrt((dx * dx + dy * dy).toDouble()).toInt() == 0) dragging = false
                        if (dragging) {
                            val tempx = x + dx
                            val tempy = y + dy
                            val modifiedX = when {
                                tempx < 0  -> 0f
                                // Keeps the view inside the parent, e.g. parent 1080, width 200
                                // and tempx 950 give 880.
                                tempx > parentWidth - width -> (parentWidth - width).toFloat()
                                else -> tempx
                            }
                            val modifiedY = if (tempy < 0) 0f else if (tempy + height > parentHeight) (parentHeight - height).toFloat() else tempy
                            x = modifiedX
                            y = modifiedY
                            lastRawX = rawX
                            lastRawY = rawY
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!isDocked) {
                        isPressed = false
                        snapToEdge(rawX)
                    }
                }
            }
        }
        return if (isDocked) super.onTouchEvent(event) else true
    }
}
