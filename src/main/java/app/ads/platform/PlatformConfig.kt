/*
 * Holds a platform id paired with an optional, nullable app id string.
 */
package app.ads.platform

data class PlatformConfig(
        val platformId: Int,
        val platformAppId: String?
)
