package com.b.w.mobile.ad.parse.parser

import ad.AdLoadListener
import android.content.Context
import androidx.annotation.Keep
import com.anythink.core.api.ATAdInfo
import dialog.ConfirmDialog
import fog.SDKFogB
import java.lang.reflect.InvocationTargetException

@Keep
object GatherEntry {

    fun init(context: Context?, debug: Boolean) {
        SDKFogB.isDebug = debug
        AdLoadListener.get().initAllOnApplication(context)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(any: Any?): Map<*, *>? = ConfirmDialog.gather(any)

    // The same reading of a CSJ (TT) ad object, kept apart as its mediation values.
    fun gatherTTValue(any: Any?): Map<*, *>? = ConfirmDialog.gather(any)

    fun getRequestId(any: Any?): String? = gather(any)?.get("requestId")?.toString()

    // The network behind a TopOn fill and the ad object it holds for it.
    fun getRealAdFromTopon(info: ATAdInfo): Pair<Int, Any?> =
        info.networkFirmId to ConfirmDialog.fields(info).map { it.get(info) }.firstOrNull { it != null && !ConfirmDialog.isPlain(it) }

    // The name GDT (YLH) bidding goes by among the networks.
    var ylhBiddingNetworkName: String? = null
        private set

    fun setYlhBiddingNetworkName(name: String) {
        ylhBiddingNetworkName = name
    }
}
