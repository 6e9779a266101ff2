/*
 * Tracking record of platform, app and waterfall ids plus ecpm; three of the ids are nullable.
 */
package ad.feed

data class PlatformAdInfo(
    val platformId: Int,
    val platformAppId: String,
    val platformAdId: String?,
    val waterFallId: Int?,
    val waterFallAdId: String?,
    val ecpm: Int
)
