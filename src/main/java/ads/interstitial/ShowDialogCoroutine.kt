package ads.interstitial

import app.ralvito.AppContext

/** Calls show on the shared app instance. */
internal suspend fun showDialog() {
    val ctx = AppContext.instance
    ctx.show(true)
}
