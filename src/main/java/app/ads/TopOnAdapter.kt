/*
 * Registers the TopOn mediation SDK as an ad loader and maps each ad format to a TopOn-backed ad
 * wrapper. initAdapter sets up debug logging, privacy, custom device fields and Baidu options,
 * then starts the SDK with cacheKey and the device app key. onReset runs before ATSDK.init, so the
 * custom map is already set when the SDK starts. The companion's log receives TopOn test-mode
 * device output and forwards it to Log2.
 */
package app.ads

import android.content.Context
import app.ads.api.AdInfo
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import app.config.AppContextUtil
import app.config.CrosswordConfig
import app.log.Log2
import app.text2.StringLookup
import com.anythink.core.api.ATAdMixBidInfo
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.qq.e.comm.managers.setting.GlobalSetting

internal class TopOnAdapter : BaseAdLoader() {
    override fun initAdapter(activity: Context) {
        // Without a cacheKey nothing is configured and the SDK is never initialized.
        if (cacheKey.isNullOrEmpty()) return
        ATSDK.setNetworkLogDebug(true)
        ATSDK.integrationChecking(activity)
        ATSDK.testModeDeviceInfo(activity, ::log)
        ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
        onReset()
        // GDT install-status collection is turned off only when the configured appId equals a
        // looked-up value.
        if(AppContextUtil.getConfigOrDefault()
                .appId == StringLookup.get("", "")
        ) {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
        }
        // Two extra params go into a Baidu config builder, which is handed to TopOn's Baidu init
        // manager before ATSDK.init.
        val builder = BDAdConfig.Builder()
        builder.putExtraParam(StringLookup.get("", ""), StringLookup.get("", ""))
        builder.putExtraParam(StringLookup.get("", ""), StringLookup.get("", ""))
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)
        ATSDK.init(activity, cacheKey, AppContextUtil.getConfigOrDefault().deviceInfo.appKey()) //初始化TopOn SDK。
        // Mixed-bidding info is registered with the AdBiddingInfo object only after the SDK init
        // call.
        ATAdMixBidInfo.getInstance().registerMixBiddingInfo(AdBiddingInfo)
        Log2.Logger.tagged(StringLookup.get("", ""))
            .log(StringLookup.get("", ""))
       

    }

    /**
     * Builds the custom map sent to TopOn. One entry joins appId and appSecret with an underscore:
     * appId 42 and secret s1 give 42_s1. The other entries carry the android id, the device model
     * and the secret.
     */
    override fun onReset() {
        val extraMap = HashMap<String, String>()
        extraMap[StringLookup.get("", "")] =
            "${AppContextUtil.getConfigOrDefault().appId}_${AppContextUtil.getConfigOrDefault().deviceInfo.appSecret()}"
        extraMap[StringLookup.get("", "")] =
            AppContextUtil.getConfigOrDefault().deviceInfo.androidId()
        extraMap[StringLookup.get("", "")] =
            AppContextUtil.getConfigOrDefault().deviceInfo.model()
        extraMap[StringLookup.get("", "")] =
            AppContextUtil.getConfigOrDefault().deviceInfo.appSecret()
        Log2.Logger.tagged(StringLookup.get("", ""))
            .log(StringLookup.get(
                "",
                ""
            ) + "${AppContextUtil.getConfigOrDefault().deviceInfo.model()}")
        ATSDK.initCustomMap(extraMap)
    }

    override fun getAdapterId(): Int {
        return 1002
    }

    /**
     * Native wrappers serve formats 200 and 500. The interstitial adapter serves 300, 400 and the
     * additional format, and rewarded video serves the extra format.
     */
    override fun loadFormat100(info: AdInfo): FlyweightAd = SplashAdapter(info)

    override fun loadFormat200(info: AdInfo): FlyweightAd = NativeAdWrapper(info)

    override fun loadFormat300(info: AdInfo): FlyweightAd = TopOnInterstitialAdapter(info)

    override fun loadFormat400(info: AdInfo): FlyweightAd = TopOnInterstitialAdapter(info)

    override fun loadFormat500(info: AdInfo): FlyweightAd = NativeAdWrapper(info)

    override fun loadFormat600(info: AdInfo): FlyweightAd = BannerAdWrapper(info)

    override fun loadExtraFormat(info: AdInfo): FlyweightAd = RewardVideoAdapter(info)

    override fun loadAdditionalFormat(info: AdInfo): FlyweightAd = TopOnInterstitialAdapter(info)


    companion object {
        // Passed to ATSDK.testModeDeviceInfo as its callback.
        fun log(message: String) {
            logDebug(message)
        }

        // Formats the message through CrosswordConfig.crosswordConfigFlow with a fresh
        // StringBuilder, then logs the result via Log2.
        @Suppress("NOTHING_TO_INLINE")
        private inline fun logDebug(message: String) {
            StringBuilder().apply {
                Log2.Logger.log(CrosswordConfig.crosswordConfigFlow("", "", this, message))
            }
        }
    }
}
