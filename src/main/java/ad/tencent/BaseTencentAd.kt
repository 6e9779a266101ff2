/*
 * Shared base type that ties the Tencent ad classes to BaseAdController.
 */
package ad.tencent

import app.ads.api.AdInfo
import app.ads.api.BaseAdController

internal abstract class BaseTencentAd constructor(adInfo: AdInfo) : BaseAdController(adInfo) {

}
