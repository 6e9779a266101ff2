package app.message

import android.widget.Toast
import app.time.AppContextHolder

/** Shows a short message to the user as a toast. */
object MessageHelper {
    fun show(message: CharSequence) {
        Toast.makeText(AppContextHolder.getAppContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: CharSequence) = show(message)
}
