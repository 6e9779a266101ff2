/*
 * View extensions that hand their receiver, which may be null, unchanged to the matching ViewUtils
 * call.
 */
package app.util

import android.view.View
import app.time.ViewUtils

fun View?.visibleIfNotNull() = ViewUtils.setVisibleIfNotNull(this)
fun View?.goneIfNotNull() = ViewUtils.setGoneIfNotNull(this)
fun View?.hideIfNotNull() = ViewUtils.hideIfNotNull(this)
