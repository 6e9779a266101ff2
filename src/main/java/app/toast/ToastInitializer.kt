package app.toast

import android.content.Context
import android.widget.Toast

/** The toast style the app sets up at start: a short plain-text toast. */
open class ToastInitializer {
    open fun makeToast(context: Context, text: CharSequence?): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
