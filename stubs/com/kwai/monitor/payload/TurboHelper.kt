// Stand-in for Kuaishou's Turbo monitor SDK (a vendor SDK not on Maven Central): no Turbo channel is ever written here.
package com.kwai.monitor.payload

import android.content.Context

object TurboHelper {
    @JvmStatic
    fun getChannel(context: Context?): String? = null
}
