package views

import android.view.View
import app.time.setGoneIfNotNull

// The toast style the plain ad dialog's toast is made for
typealias ToastStyle = app.time.DefaultToastStyle

/** Hides a text view (gone) once its countdown has run out. */
fun hideText(view: View) = view.setGoneIfNotNull()
