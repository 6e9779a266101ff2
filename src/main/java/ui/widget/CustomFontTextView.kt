/*
 * Text view that sets its typeface from layout attributes at inflation: an explicit asset path is
 * used when given, otherwise an integer font type picks one of four asset paths supplied by
 * StringLookup.
 */
package ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

import text.StringLookup
import com.app.mobile.ui.core.R

class CustomFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        val typefaceAssetPath = ta.getString(R.styleable.CustomFontTextView_fontAssetPath)

        if (typefaceAssetPath != null) typeface = Typeface.createFromAsset(context.assets, typefaceAssetPath) else {
            // Values 1, 2 and 3 each have their own branch; an unset attribute reads as 0 and,
            // like any other value, takes the else branch.
            val typefaceValue = ta.getInt(R.styleable.CustomFontTextView_fontType, 0)
            typeface = when (typefaceValue) {
                1 -> Typeface.createFromAsset(context.assets, StringLookup.lookup("", ""))
                2 -> Typeface.createFromAsset(context.assets, StringLookup.lookup("", ""))
                3 -> Typeface.createFromAsset(context.assets, StringLookup.lookup("", ""))
                else -> Typeface.createFromAsset(context.assets, StringLookup.lookup("", ""))
            }
        }

        ta.recycle()
    }
}
