package app.config2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class PopupHelper(
    context: Context,
    width: Int,
    heigth: Int,
    layoutId: Int
) : ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener {

    private var contextRef = WeakReference(context)
    private val context get() = contextRef.get()

    var contentView: View = LayoutInflater.from(context).inflate(layoutId, null)
    var popupWindow = PopupWindow(contentView, width, heigth)

    init {
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener(this)
    }

    /**
     * Triggers a dismiss of the popup
     */
    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    /**
     * Automatically calculates the popup height given a specific view
     * @param anchorView View
     */
    fun adjustHeightToView(anchorView: View) {
        if (popupWindow.height != WindowManager.LayoutParams.MATCH_PARENT) return
        val location = Rect()
        anchorView.getGlobalVisibleRect(location)
        val heightDisplay = anchorView.resources.displayMetrics.heightPixels
        val heightView = location.bottom
        popupWindow.height = heightDisplay - heightView
    }

    /**
     * Dims the background of the host activity
     */
    fun dimBackground() {
        try {
            val activity = context as? Activity
            if (activity != null) {
                val lp = activity.window.attributes
                lp.alpha = 0.4f
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = lp
            }
        } catch (e: Exception) {
        }
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    }

    /**
     * Show popup centered in the window of [parent]
     * @param parent View
     */
    fun showAtCenter(parent: View, x: Int, y: Int) {
        if (!popupWindow.isShowing) {
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(parent, Gravity.CENTER, x, y)
        }
    }

    /**
     * Show popup at the top of the window of [parent]
     * @param parent View
     */
    fun showAtTop(parent: View, x: Int, y: Int) {
        if (!popupWindow.isShowing) {
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(
                parent,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                x, y
            )
        }
    }

    /**
     * Show popup under the anchor view [parent]
     * @param parent View
     */
    fun showAsDropDown(parent: View) {
        if (!popupWindow.isShowing) {
            this.adjustHeightToView(parent)
            popupWindow.showAsDropDown(parent)
        }
    }

    /**
     * Show popup under the anchor view [parent] with offset
     * @param parent View
     */
    fun showAsDropDownWithOffset(parent: View, x: Int, y: Int) {
        if (!popupWindow.isShowing) {
            this.adjustHeightToView(parent)
            popupWindow.showAsDropDown(parent, x, y)
        }
    }

    /**
     * Restores the background alpha of the host activity
     */
    override fun onDismiss() {
        try {
            val activity = context as? Activity
            if (activity != null) {
                val lp = activity.window.attributes
                lp.alpha = 1.0f
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = lp
            }
        } catch (e: Exception) {
        }
    }

}
