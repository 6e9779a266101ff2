/*
 * Every visibility helper ends in show, hide or invisible. The top-level View extensions and plain
 * functions at the bottom route back into this object. The null-tolerant forms go to the IfNotNull
 * extensions instead.
 */
package app.time

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Shows, hides, fades and measures views; the many names are the ones the code calls. */
object ViewUtils {

    fun show(view: View) { view.visibility = View.VISIBLE }
    fun showView(view: View) = show(view)
    fun visible(view: View) = show(view)
    fun setVisible(view: View) = show(view)
    fun prepareView(view: View) = show(view)

    /**
     * GONE removes the view from layout, unlike invisible below, which keeps the view's space.
     */
    fun hide(view: View) { view.visibility = View.GONE }
    fun hideView(view: View) = hide(view)
    fun gone(view: View) = hide(view)
    fun setGone(view: View) = hide(view)

    fun invisible(view: View) { view.visibility = View.INVISIBLE }

    fun setVisibleIfNotNull(view: View?) = view.setVisibleIfNotNull()
    fun showIfNotNull(view: View?) = view.setVisibleIfNotNull()
    fun setGoneIfNotNull(view: View?) = view.setGoneIfNotNull()
    fun hideIfNotNull(view: View?) = view.setGoneIfNotNull()
    fun setInvisibleIfNotNull(view: View?) = view.setInvisibleIfNotNull()

    fun fadeIn(view: View) {
        // Alpha is set to 0 before the view becomes visible, so the view never appears at its old
        // opacity before fading to 1.
        view.alpha = 0f
        show(view)
        view.animate().alpha(1f).start()
    }

    fun applyScaleAnimation(view: View) = view.createPulseAnimator().start()

    fun applyStrikethrough(textView: TextView) = textView.applyStrikethrough()

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun spToPx(sp: Float, context: Context) = sp.spToPx(context)
}

fun View.show() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.setVisible() = ViewUtils.show(this)
fun View.setGone() = ViewUtils.hide(this)

/**
 * The JvmName avoids a clash, because View.setVisible() also compiles to a static
 * setVisible(View).
 */
@JvmName("setVisibleOf")
fun setVisible(view: View) = ViewUtils.show(view)
@JvmName("setGoneOf")
fun setGone(view: View) = ViewUtils.hide(view)

@JvmName("setVisibleIfNotNullOf")
fun setVisibleIfNotNull(view: View?) = view.setVisibleIfNotNull()
@JvmName("setGoneIfNotNullOf")
fun setGoneIfNotNull(view: View?) = view.setGoneIfNotNull()
@JvmName("setInvisibleIfNotNullOf")
fun setInvisibleIfNotNull(view: View?) = view.setInvisibleIfNotNull()
