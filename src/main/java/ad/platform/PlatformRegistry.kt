/*
 * Maps numeric ad platform ids to PlatformConfig entries and answers lookups by id; it also holds
 * seven strings computed by StringLookup.Decoder when the object initializes.
 */
package ad.platform

import app.ads.platform.PlatformConfig
import app.config.AdConfig
import app.text2.StringLookup

/**
 * Registry of ad platform configurations, keyed by platform id.
 */
internal
object PlatformRegistry {
    // Decoded key strings
    val firstKey: String = StringLookup.Decoder.decode("", "")

    /**
     * These keys are eager properties, so each decode runs once at object initialization, before
     * the lazy map is built.
     */
    val secondKey = StringLookup.Decoder.decode("", "")

    val thirdKey = StringLookup.Decoder.decode("", "")

    val fourthKey = StringLookup.Decoder.decode("", "")

    val fifthKey = StringLookup.Decoder.decode("", "")

    val sixthKey = StringLookup.Decoder.decode("", "")

    val seventhKey = StringLookup.Decoder.decode("", "")

    // platform id -> config holding the platform's app id
    val platformMap: Map<Int, PlatformConfig> by lazy {
        // Built on the first read of platformMap, so AdConfig is queried only then; every id
        // except 1000 takes its app id from AdConfig for that same id.
        mapOf(
            1 to PlatformConfig(1, AdConfig.getInstance().getAppId(1)),
            2 to PlatformConfig(2, AdConfig.getInstance().getAppId(2)),
            3 to PlatformConfig(3, AdConfig.getInstance().getAppId(3)),
            5 to PlatformConfig(5, AdConfig.getInstance().getAppId(5)),
            9 to PlatformConfig(9, AdConfig.getInstance().getAppId(9)),
            1002 to PlatformConfig(1002, AdConfig.getInstance().getAppId(1002)),
            1001 to PlatformConfig(1001, AdConfig.getInstance().getAppId(1001)),
            1003 to PlatformConfig(1003, AdConfig.getInstance().getAppId(1003)),
            1000 to PlatformConfig(1000,""),
        )
    }

    /**
     * Returns null for a null id or for an id absent from the map, such as 4.
     */
    fun getPlatform(platformId: Int?): PlatformConfig? {
        return platformMap[platformId]
    }

}
