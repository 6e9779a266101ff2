package app.common

import android.view.View
import app.time.ViewUtils

typealias AppServices = app.ralvito.AppServices
typealias AppContextHolder = app.time.AppContextHolder

// The app's log under the name the loading dialog writes to it by
object AppConfig {
    fun String.log() = app.log.Logger.d(this)
}

fun View.showView() = ViewUtils.show(this)
fun View.hideView() = ViewUtils.hide(this)
fun View?.hideIfPresent() = ViewUtils.hideIfNotNull(this)
