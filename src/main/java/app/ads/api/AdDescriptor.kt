package app.ads.api

import app.ads.platform.PlatformConfig

/**
 * 单条广告记录
 */
data class AdDescriptor(
    val slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    val adWidth: Int,
    val adHeight: Int
)
