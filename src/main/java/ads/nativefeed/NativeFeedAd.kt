/*
 * Loads one native feed ad through the AnyThink ATNative SDK and hands it to the feed as a wrapper
 * around one shared ATNativeAdView. loadAd starts the request, and this object is the network
 * listener. On success, onNativeAdLoaded attaches event and dislike listeners, renders into the
 * view, and reports the wrapper for the first list position. Impression and click events build
 * PlatformAdInfo, store it on the wrapper and forward it to the event listener. destroy releases
 * the most recently loaded ad.
 */
package ads.nativefeed

import ad.feed.ExpressAd
import ad.feed.ExpressFeedListener
import ad.feed.FeedItemListener
import ad.feed.PlatformAdInfo
import ad.platform.PlatformRegistry
import android.view.ViewGroup
import app.ads.getNetworkName
import app.ads.resolveNetworkId
import app.config.AppContextUtil
import app.text2.StringLookup
import Log2.Logger
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd

class NativeFeedAd(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: FeedItemListener,
    private val onOtherAdEventListener: ExpressFeedListener,
) : ExpressAd,
    ATNativeNetworkListener {

    private var nativeAd: NativeAd? = null

    private val placementId: String = ""

    /**
     * Compares the name against six looked-up strings in order, and the first match picks the
     * platform. Names that match none of them, or a registry that returns null, give 0.
     */
    fun getNetworkFirmId(networkName: String): Int {
        val platform = when (networkName) {
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(1)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(7)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(5)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(2)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(3)
            StringLookup.lookup("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }

        return platform?.platformId ?: 0
    }

    /**
     * Built on the first loadAd with this object as its listener, so load results arrive in
     * onNativeAdLoaded or onNativeAdLoadFail. The requested width is the screen width minus 28dp
     * in pixels. For example, a 1080px screen at density 3 gives 1080 minus 84, which is 996. The
     * height is wrap content.
     */
    private val atNative: ATNative by lazy {
        ATNative(AppContextUtil.context, placementId, this).apply {
            setLocalExtra(
                hashMapOf<String, Any>(
                    StringLookup.lookup("", "") to AppContextUtil.screenWidth - AppContextUtil.dpToPx(28f),
                    StringLookup.lookup("", "") to 0,
                    StringLookup.lookup("", "") to ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * One view is shared by every load of this instance and by each wrapper built from it.
     */
    private val adView by lazy {
        ATNativeAdView(AppContextUtil.context)
    }

    /**
     * Before any successful load, nativeAd is null and this does nothing.
     */
    override fun destroy() {
        nativeAd?.destory()
    }

    override fun loadAd() {
        atNative.makeAdRequest()
    }

    /**
     * A failure is only logged, and neither listener is told.
     */
    override fun onNativeAdLoadFail(adError: AdError) {
        Logger.writer.write(StringLookup.lookup("", "") + adError)
    }

    /**
     * The loaded ad is kept in nativeAd so that destroy can release it later.
     */
    override fun onNativeAdLoaded() {
        val ad = atNative.nativeAd
        nativeAd = ad

        // The event listener must hold this same wrapper, because the impression and click
        // callbacks store their tracking info on it.
        val nativeAdWrapper = NativeAdWrapper(ad, adView)

        // Prepare the ad interaction
        nativeAd?.setNativeEventListener(NativeEventListener(nativeAdWrapper))

        // Set up dislike callback
        nativeAd?.setDislikeCallbackListener(DislikeCallback())

        // Render the ad into the ad view
        nativeAd?.renderAdContainer(adView, null)

        nativeAd?.prepare(adView, null)

        // Only the first position in adPositionList is used, so an empty list throws
        // IndexOutOfBoundsException here.
        onOtherAdRenderCallback.onItemRendered(adPositionList[0], nativeAdWrapper)

    }

    /**
     * Declared inner so it can reach getNetworkFirmId and onOtherAdEventListener of the enclosing
     * ad.
     */
    inner class NativeEventListener(val expressFeed: NativeAdWrapper) :
        ATNativeEventListener {
        override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo) {
            Logger.writer.write(StringLookup.lookup("", ""))
            Logger.writer.write(StringLookup.lookup("", "") + adInfo.ecpm)
            // For network firm 46 the network and placement are read from the ext info map
            val firmId = if (adInfo.networkFirmId == 46) {
                getNetworkFirmId(adInfo.extInfoMap[StringLookup.lookup("", "")].toString())
            } else {
                adInfo.resolveNetworkId()
            }
            val placementId = if (adInfo.networkFirmId == 46) {
                adInfo.extInfoMap[StringLookup.lookup("", "")].toString()
            } else {
                adInfo.networkPlacementId
            }
            // The fourth argument is the ID of platform 1002 in the registry, and the !! throws if
            // that platform is not registered.
            val trackInfo = PlatformAdInfo(
                firmId,
                adInfo.getNetworkName(),
                placementId,
                PlatformRegistry.getPlatform(1002)?.platformId!!,
                "",
                0
            )
            // The info is set before onAdShow so the listener reads the data for this impression.
            // Each impression overwrites the previous value.
            expressFeed.trackInfo = trackInfo
            onOtherAdEventListener.onAdShow(expressFeed)
        }

        /**
         * Video start and end are only logged.
         */
        override fun onAdVideoStart(view: ATNativeAdView?) {
            Logger.writer.write(StringLookup.lookup("", ""))
        }

        override fun onAdVideoEnd(view: ATNativeAdView?) {
            Logger.writer.write(StringLookup.lookup("", ""))
        }

        override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}
        /**
         * Follows the same path as onAdImpressed but ends in onAdClick. Each click rebuilds
         * trackInfo and overwrites what the impression stored.
         */
        override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo) {
            Logger.writer.write(StringLookup.lookup("", ""))
            // For network firm 46 the network and placement are read from the ext info map
            val firmId = if (adInfo.networkFirmId == 46) {
                getNetworkFirmId(adInfo.extInfoMap[StringLookup.lookup("", "")].toString())
            } else {
                adInfo.resolveNetworkId()
            }
            val placementId = if (adInfo.networkFirmId == 46) {
                adInfo.extInfoMap[StringLookup.lookup("", "")].toString()
            } else {
                adInfo.networkPlacementId
            }
            val trackInfo = PlatformAdInfo(
                firmId,
                adInfo.getNetworkName(),
                placementId,
                PlatformRegistry.getPlatform(1002)?.platformId!!,
                "",
                0
            )
            expressFeed.trackInfo = trackInfo
            onOtherAdEventListener.onAdClick(expressFeed)

        }
    }

    /**
     * Close-button clicks reach this callback and are ignored, so no listener is notified.
     */
    class DislikeCallback : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        }
    }

}
