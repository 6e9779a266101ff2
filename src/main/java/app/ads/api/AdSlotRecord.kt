package app.ads.api

import app.ads.platform.PlatformConfig

/**
 * 广告位数据
 */
data class AdSlotRecord(
    var slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: String?
)
