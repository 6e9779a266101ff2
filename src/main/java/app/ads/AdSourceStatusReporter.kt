/*
 * Turns ad-source events into reports to the base controller and, for some failures, narrows later
 * ad requests. The status listener sends each attempt and failure here, and failures go to
 * forwardFailure. That method reads a slot and network pair from the error text, reports it
 * through onFailed and may set an SDK filter on each ad id found in config. sourceType is state
 * shared by every path: reportAttempt sets it, and each resolveNetworkId call reads it, so the ids
 * resolved depend on the last reportAttempt.
 */
package app.ads

import app.ads.api.AdInfo
import app.ads.api.BaseAdController
import app.config.AppConfig
import app.config.AppContextUtil
import app.log.Log2
import app.text2.StringLookup
import ad.platform.PlatformRegistry
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

abstract class AdSourceStatusReporter(adInfo: AdInfo): BaseAdController(adInfo){
    /**
     * Starts at 0 and can become null if reportAttempt's params lack the key or hold null there.
     */
    var sourceType:Int? = 0
    /**
     * Firm ids whose filled events take the network and slot from extInfoMap rather than from the
     * ad info itself.
     */
    val biddingNetworkIds: List<Int> = listOf(101483, 101603)
    private var statusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            // Only attempts that resolve to network 1 or 1001 advance the counter.
            val networkId=adInfo.resolveNetworkId(sourceType)
            if (networkId == 1 ||networkId==1001){
                SequenceCounter.increment()
            }
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            forwardFailure(adInfo,adError, true)
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
           forwardFailure(adInfo,adError, false)
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
        }
    }
    /**
     * Acts only for network 1 or 1001. Each regex match must have at least two groups, since
     * destructured takes the first two as key and value. A value that fails to parse leaves its
     * field at 0.
     */
    fun forwardFailure(adInfo: ATAdInfo,adError: AdError, isBiddingFailure:Boolean) {
        val networkId=adInfo.resolveNetworkId(sourceType)
        if (networkId == 1 ||networkId==1001){
            val slotId=adInfo.networkPlacementId?:""
            val ecpm =getEcpmAsNumber(adInfo).toInt()
            var thirdSlot=0
            var thirdNetworkId=0
            val pairs = Regex(StringLookup.lookup("", ""))
                .findAll(adError.fullErrorInfo)
            for (pair in pairs) {
                val (key, value) = pair.destructured
                if (key == StringLookup.lookup("", "")) {
                    try {
                        thirdSlot =
                            value.trim().toInt()
                    } catch (_: Exception) {
                    }
                }
                if (key == StringLookup.lookup("", "")) {
                    try {
                        val sourceValue =
                            Regex(StringLookup.lookup("", ""))
                                .matchEntire(value.trim())
                        if (sourceValue != null) {
                            thirdNetworkId =sourceValue.groupValues[1].trim().toInt()
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            // A bidding failure is always reported, with both third fields sent as 0. A load
            // failure is reported only if at least one field parsed to nonzero; when nothing
            // parsed, it reports nothing.
            if (isBiddingFailure) {
                onFailed( networkId, slotId, ecpm,0,0, StringLookup.lookup("", "")+adError.fullErrorInfo)
                Log2.Logger.withTag(StringLookup.lookup("", "")).info(StringLookup.lookup("", "")+this.adInfo.modelId+StringLookup.lookup("", "")+networkId+StringLookup.lookup("", "")+slotId+StringLookup.lookup("", "")+adError.fullErrorInfo)
            } else if(!(thirdSlot == 0 && thirdNetworkId == 0)){
                onFailed(networkId,slotId,ecpm,thirdSlot,thirdNetworkId,adError.fullErrorInfo)
                Log2.Logger.withTag(StringLookup.lookup("", "")).info(StringLookup.lookup("", "")+this.adInfo.modelId+StringLookup.lookup("", "")+networkId+StringLookup.lookup("", "")+slotId+StringLookup.lookup("", "")+thirdSlot+StringLookup.lookup("", "")+thirdNetworkId+StringLookup.lookup("", "")+adError.fullErrorInfo)
            }
            //错误码组合在过滤列表中时，过滤对应广告位
            val filterIds=AppContextUtil.getConfigOrDefault().storedConfig.filterIds
            if (filterIds != null) {
                if (filterIds.contains("$thirdSlot,$thirdNetworkId")) {
                    Log2.Logger.withTag(StringLookup.lookup("", "")).warn(StringLookup.lookup("", "")+this.adInfo.modelId+StringLookup.lookup("", "")+thirdSlot+StringLookup.lookup("", "")+thirdNetworkId+StringLookup.lookup("", "")+slotId+StringLookup.lookup("", ""))
                    val adIds = mutableListOf<String>()
                    // Takes ids from the waterfall, parallel and bottom-ad lists of every slot,
                    // keeping only entries with platformId 1002. A null slot, list or entry is
                    // skipped. If loadConfig returns null, adIds stays empty and nothing is
                    // filtered.
                    AppConfig.getInstance().loadConfig()?.adSlots?.forEach { slot ->
                        adIds.addAll((listOf(slot?.waterfallConfig?.waterfall, slot?.parallelConfig?.waterfall, slot?.bottomAd?.waterfall).filterNotNull())
                            .flatten()
                            .filter { config -> config?.platformId == 1002 }
                            .mapNotNull { config -> config?.adId })
                    }
                    adIds.forEach{
                        ATSDK.setFilterNetworkFirmIdList(it, listOf(StringLookup.lookup("", ""), StringLookup.lookup("", "")))
                    }
                }
            }
        }
    }
    /**
     * Values at or below 1.1, and a null ad info, give Int 0. Above that it returns a Double: ecpm
     * 2.5 gives 25000.0, and callers' toInt() makes it 25000. ecpm 1.0 gives 0.
     */
    fun getEcpmAsNumber(adInfo: ATAdInfo?): Number {
        return if (adInfo != null && adInfo.ecpm > 1.1) {
            adInfo.ecpm * 10_000
        } else 0
    }
    /**
     * Names are compared in order and the first match wins. An unmatched name, or a registry
     * result of null, gives 0.
     */
    fun mapNetworkNameToCode(networkName: String): Int {
        return when (networkName) {
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(1)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(2)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(3)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(5)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(6)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(7)
            else -> null // 未知渠道
        }?.platformId ?: 0
    }
    /**
     * If the value under the key is not an Int, the cast throws and is caught, and sourceType
     * keeps its earlier value. If params is null, sourceType becomes null. The ecpm goes to
     * onLoaded as a string such as "25000.0" or "0".
     */
    open fun reportAttempt(adInfo: ATAdInfo?,params: Map<*, *>?=null,  requestId:String?){
        Log2.Logger.withTag(StringLookup.lookup("", "")).debug(StringLookup.lookup("", "")+params)
        try{
            sourceType=params?.get(StringLookup.lookup("", "")) as Int?
        }catch (_:Exception){
        }
        val networkId=adInfo.resolveNetworkId(sourceType)
         super.onLoaded(networkId,adInfo?.networkPlacementId?:"",getEcpmAsNumber(adInfo).toString(),params,requestId)
    }
    fun reportLoadFilled( adInfo: ATAdInfo,requestId:String?) {
        // For bidding firms with a non-null extInfoMap, a missing key is turned into the text
        // "null". That text goes to mapNetworkNameToCode here and becomes the slot id below.
        val networkId = if(biddingNetworkIds.contains(adInfo.networkFirmId) ){
            if (adInfo.extInfoMap != null) mapNetworkNameToCode("${adInfo.extInfoMap[StringLookup.lookup("", "")]}") else adInfo.resolveNetworkId(sourceType)
        }else  adInfo.resolveNetworkId(sourceType)
        val slotId=if(biddingNetworkIds.contains(adInfo.networkFirmId) ){
            if (adInfo.extInfoMap != null) "${adInfo.extInfoMap[StringLookup.lookup("", "")]}" else adInfo.networkPlacementId
        }else adInfo.networkPlacementId
        // Reports through onShown, not onReady, with the ecpm as a string.
        onShown(networkId, slotId, getEcpmAsNumber(adInfo).toString(),requestId)
    }
    fun reportBidFilled( adInfo: ATAdInfo,requestId:String?) {
        // Resolves network and slot the same way as reportLoadFilled, but reports through onReady.
        val networkId = if(biddingNetworkIds.contains(adInfo.networkFirmId) ){
            if (adInfo.extInfoMap != null) mapNetworkNameToCode("${adInfo.extInfoMap[StringLookup.lookup("", "")]}") else adInfo.resolveNetworkId(sourceType)
        }else  adInfo.resolveNetworkId(sourceType)
        val slotId=if(biddingNetworkIds.contains(adInfo.networkFirmId) ){
            if (adInfo.extInfoMap != null) "${adInfo.extInfoMap[StringLookup.lookup("", "")]}" else adInfo.networkPlacementId
        }else adInfo.networkPlacementId

        super.onReady(networkId,slotId, getEcpmAsNumber(adInfo).toString(),requestId)
    }
    fun getStatusListener(): ATAdSourceStatusListener {
        return statusListener
    }
    /**
     * A replacement takes the place of the default listener. Once it does, none of the events
     * above reach forwardFailure or SequenceCounter through this class.
     */
    fun setStatusListener(listener: ATAdSourceStatusListener) {
        this.statusListener = listener
    }
}
