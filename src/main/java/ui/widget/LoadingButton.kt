/*
 * The button uses a BusNumber instance as its background and keeps that drawable's state code in
 * step with the view. The code is 1 when enabled and idle, 2 during touch events other than
 * ACTION_UP, and 3 when disabled. Animation start and stop are forwarded to the drawable.
 * Disabling the button stops the drawable, and so does hiding the button while it is running.
 */
package ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class LoadingButton : AppCompatButton {
    var drawable: BusNumber = BusNumber()

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * Each constructor calls this after field initialization, so the drawable exists. The initial
     * state reflects any enabled value from XML attributes.
     */
    fun setup() {
        background = drawable
        // 1 = default, 3 = disabled
        drawable.setButtonState(if (isEnabled) 1 else 3)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    fun startAnimation() {
        drawable.start()
    }

    fun stopAnimation() {
        drawable.stop()
    }

    /**
     * A disabled button leaves the state untouched. The drawable is updated before the superclass
     * processes the event, and the superclass result is returned unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            if (event?.action == MotionEvent.ACTION_UP) {
                drawable.setButtonState(1)
            } else {
                drawable.setButtonState(2)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // May be called from the super constructor before the drawable is assigned
        if (drawable == null) {
            return
        }
        if (enabled) {
            drawable.setButtonState(1)
        } else {
            drawable.setButtonState(3)
            // Disabling both shows the disabled state and halts any running animation.
            drawable.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (drawable == null) {
            return
        }
        // Making the view VISIBLE again does not restart the animation; callers must call
        // startAnimation themselves.
        if (drawable.isRunning) {
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                drawable.stop()
            }
        }
    }
}
