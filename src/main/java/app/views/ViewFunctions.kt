package app.views

import android.view.View

// The view helpers under the names the main screen calls them by (app.time.ViewUtils does the work)
fun hideView(view: View) = app.time.ViewUtils.hideView(view)

fun setVisible(view: View) = app.time.ViewUtils.setVisible(view)
