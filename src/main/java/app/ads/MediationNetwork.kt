/*
 * Extension functions that turn a TopOn network firm id into this app's platform records through
 * PlatformRegistry.
 */
package app.ads

import ad.platform.PlatformRegistry
import com.anythink.core.api.ATAdInfo

/**
 * 根据 ATAdInfo 中的 networkFirmId 取对应平台的 appId，未知平台返回空字符串。
 */
internal fun ATAdInfo?.getNetworkName():String{
    // Only firm ids 15, 8 and 22 resolve. A null receiver, a null firm id, an unknown id or an
    // unregistered platform all give an empty string.
    return this?.networkFirmId?.let {
        when(it){
            15 -> PlatformRegistry.getPlatform(1)
            8 -> PlatformRegistry.getPlatform(2)
            22 -> PlatformRegistry.getPlatform(3)
            else -> null
        }
    }?.platformAppId ?: ""
}

/**
 * 将 networkFirmId 映射为平台 id，未知平台返回 defaultNetworkId（为空时返回 0）。
 */
internal fun ATAdInfo?.resolveNetworkId(defaultNetworkId: Int? = 0): Int {
    // Each listed firm id needs its platform to be registered, since the !! throws otherwise. For
    // example, firm 2 gives platform 8's id. A null receiver or an unknown id gives
    // defaultNetworkId, and a null default ends as 0.
    return this?.networkFirmId?.let {
        when(it){
            15 -> PlatformRegistry.getPlatform(1)!!.platformId
            8 -> PlatformRegistry.getPlatform(2)!!.platformId
            6 -> PlatformRegistry.getPlatform(6)!!.platformId
            2 -> PlatformRegistry.getPlatform(8)!!.platformId
            22 -> PlatformRegistry.getPlatform(3)!!.platformId
            28 -> PlatformRegistry.getPlatform(5)!!.platformId
            29 -> PlatformRegistry.getPlatform(7)!!.platformId
            // Two firm ids share platform 1001.
            101603,101483 -> PlatformRegistry.getPlatform(1001)!!.platformId
            35 -> PlatformRegistry.getPlatform(1000)!!.platformId
            else -> defaultNetworkId
        }
    } ?: defaultNetworkId ?: 0
}
