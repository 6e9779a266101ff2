package app.time

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.toast.ToastInitializer
import com.app.mobile.ui.core.R

object ToastHelper {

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

    fun showCustomView(context: Context, layoutId: Int) {
        Toast(context).apply {
            view = LayoutInflater.from(context).inflate(layoutId, null)
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

}
