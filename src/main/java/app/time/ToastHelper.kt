/*
 * Routes text and string-resource toasts through Jn651Jnnnn9.AA251o5oooo_2, which the object's
 * init sets up once with a ToastInitializer, top gravity and a dimension-based vertical offset.
 * The many alias methods all funnel into showText, and the (text, key) overloads first pass both
 * values through StringLookup.decode. showCustomView instead builds a plain Toast from an inflated
 * layout.
 */
package app.time

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.text2.StringLookup
import app.toast.ToastInitializer
import com.app.mobile.ui.core.R

object ToastHelper {

    /**
     * This block runs on first use of ToastHelper, so AppContextHolder must already hold a
     * Context, or getAppContext throws.
     */
    init {
        Jn651Jnnnn9.AA251o5oooo_2.AAyyy9888yy(ToastInitializer())
        Jn651Jnnnn9.AA251o5oooo_2.AAgg884gg3g(
            Gravity.TOP,
            0,
            AppContextHolder.getAppContext().resources.getDimension(R.dimen.toast_offset_y).toInt(),
            0f,
            0f
        )
    }

    fun showResText(textRes: Int) = Jn651Jnnnn9.AA251o5oooo_2.AaaaAa9849a(textRes)

    fun showText(text: String?) = Jn651Jnnnn9.AA251o5oooo_2.AbbbbA5508b(text)

    val instance get() = this

    /** As `ToastHelper.AnalyticsLogger`: the analytics logger. */
    val AnalyticsLogger get() = app.logging.AnalyticsLogger

    fun show(text: String?) = showText(text)

    fun showShort(text: String?) = showText(text)

    fun showToast(text: String?) = showText(text)

    fun showMessage(text: String?) = showText(text)

    fun logSuccess(text: String?) = showText(text)

    // A hidden string (text, key) is shown as the string facade reads it; owner is the object the call was made for.
    fun logError(text: String, key: String) = showText(StringLookup.decode(text, key))

    fun show(text: String, key: String, owner: Any?) = showText(StringLookup.decode(text, key))

    fun showToast(text: String, key: String, owner: Any?) = showText(StringLookup.decode(text, key))

    fun log(text: String, key: String, owner: Any?) = showText(StringLookup.decode(text, key))

    fun logEvent(text: String, key: String, owner: Any?) = showText(StringLookup.decode(text, key))

    fun logToast(text: String, key: String, owner: Any?) = showText(StringLookup.decode(text, key))

    fun showCustomView(context: Context, layoutId: Int) {
        Toast(context).apply {
            // Inflating with a null root leaves the layout's own root layout params unapplied. The
            // view is then shown centered with no offset.
            view = LayoutInflater.from(context).inflate(layoutId, null)
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

}
