/*
 * Adds show and hide to views; setVisible and setGone make the same two calls.
 */
package extensions

import android.view.View
import app.time.ViewUtils

fun View.show() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.setVisible() = ViewUtils.show(this)
fun View.setGone() = ViewUtils.hide(this)
