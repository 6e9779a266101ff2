/*
 * When the view is constructed, it picks a typeface from assets. A font path read from styled
 * attributes takes priority. Otherwise an integer attribute selects one of four branches, each
 * loading a font path from L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1. Because it extends
 * LineHeightTextView, text still receives the line-height span.
 */
package ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.app.mobile.ui.core.R

class TypefaceTextView : LineHeightTextView {
    /**
     * Both shorter constructors delegate to the three-argument one, so the attribute reading runs
     * on every construction path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AbbbbA5508b)
        val name = array.getString(R.styleable.Ac5cc604Acc)
        if (name != null) {
            typeface = Typeface.createFromAsset(context.assets, name)
        } else {
            // A missing attribute reads as 0, which falls to the else branch.
            val typefaceType = array.getInt(R.styleable.Ac5c249ccAc, 0)
            typeface = when (typefaceType) {
                1 -> Typeface.createFromAsset(
                    context.assets,
                    L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")
                )
                2 -> Typeface.createFromAsset(
                    context.assets,
                    L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")
                )
                3 -> Typeface.createFromAsset(
                    context.assets,
                    L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")
                )
                else -> {
                    Typeface.createFromAsset(
                        context.assets,
                        L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")
                    )
                }
            }
        }
        // The attribute array is released once both reads are done.
        array.recycle()
    }
}
