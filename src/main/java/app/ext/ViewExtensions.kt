package app.ext

import android.view.View
import app.time.ViewUtils

fun View.show() = ViewUtils.show(this)
fun View.visible() = ViewUtils.show(this)
fun View.setVisible() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.gone() = ViewUtils.hide(this)
fun View.setGone() = ViewUtils.hide(this)
