package app.time

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import app.toast.ToastInitializer

/** The toast engine ToastHelper drives: android.widget.Toast on the main thread, in the style and place set here. */
object Jn651Jnnnn9 {

    object AA251o5oooo_2 {

        private val mainHandler = Handler(Looper.getMainLooper())
        private var style = ToastInitializer()
        private var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        private var xOffset = 0
        private var yOffset = 0
        private var horizontalMargin = 0f
        private var verticalMargin = 0f

        /** Sets the style that makes each toast. */
        fun AAyyy9888yy(style: ToastInitializer) {
            this.style = style
        }

        /** Sets where toasts appear. */
        fun AAgg884gg3g(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
            this.gravity = gravity
            this.xOffset = xOffset
            this.yOffset = yOffset
            this.horizontalMargin = horizontalMargin
            this.verticalMargin = verticalMargin
        }

        /** Shows a string resource. */
        fun AaaaAa9849a(textRes: Int) = AbbbbA5508b(AppContextHolder.getAppContext().getText(textRes))

        /** Shows a text, at once on the main thread, else posted to it. */
        fun AbbbbA5508b(text: CharSequence?) {
            val show = Runnable {
                style.makeToast(AppContextHolder.getAppContext(), text).apply {
                    setGravity(gravity, xOffset, yOffset)
                    setMargin(horizontalMargin, verticalMargin)
                }.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
        }
    }
}
