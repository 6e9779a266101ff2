package com.b.w.mobile.ad.parse.parser

import ad.AdLoadListener
import android.content.Context
import androidx.annotation.Keep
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
}
