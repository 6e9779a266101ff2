package checks

import android.content.Context
import app.network.NetworkUtils

object NetworkChecker {
    /** Whether [context] has a connected network (none without a context). */
    fun isAvailable(context: Context?): Boolean = context != null && NetworkUtils.isNetworkConnected(context)
}
