package app.time

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    private var appContext: Context? = null

    fun getAppContext(): Context = appContext!!

    fun setAppContext(context: Context) {
        appContext = context
    }

}
