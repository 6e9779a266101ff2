/*
 * Holds what the Kuaishou adapters share: a scene built once, on first use, from the platform ad
 * id after subclasses adjust the builder, and eCPM text.
 */
package ad.kuaishou.adapter

import app.ads.api.AdInfo
import app.ads.api.BaseAdController
import com.kwad.sdk.api.KsScene

abstract class BaseKsAdapter(adInfo: AdInfo) : BaseAdController(adInfo) {

    val lazyScene by lazy {
        // A missing platform ad id builds the scene with id 0.
        configureScene(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0)).build()
    }

    open fun configureScene(builder: KsScene.Builder): KsScene.Builder {
        return builder
    }

    fun formatEcpm(originalECPM: Int?): String {
        return (originalECPM ?: 0).toString()
    }
}
