/*
 * Extension form of ViewUtils.hide, called on any View as view.hide().
 */
package util

import android.view.View
import app.time.ViewUtils

fun View.hide() = ViewUtils.hide(this)
