package ad

import android.content.Context

// The gatherer's start: it keeps the application it reads ad objects in.
object AdLoadListener {
    var context: Context? = null
        private set

    fun get() = this

    fun initAllOnApplication(context: Context?) {
        this.context = context?.applicationContext
    }
}
