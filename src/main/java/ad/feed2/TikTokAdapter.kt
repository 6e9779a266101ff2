/*
 * Adapts one ad network SDK to the app's BaseAdLoader. initAdapter configures and starts the SDK
 * using settings that buildSdkConfig assembles from AppContextUtil.configOrDefault, and the
 * loadFormat methods map each slot format to a concrete ad wrapper. The startup outcome lands in
 * the shared companion flag initSuccess through SdkInitCallback. onReset later pushes user segment
 * info to the mediation manager once the base class reports it is initialized.
 */
package ad.feed2

import android.content.Context
import app.ads.api.AdSlot
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import app.config.AppContextUtil
import app.log.AppLog
import app.text2.TextLookup
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment

class TikTokAdapter : BaseAdLoader() {

    override fun getAdapterId(): Int = 1001

    override fun initAdapter(ctx: Context) {
        // Nothing happens without a non-empty cacheKey, since it is the appId handed to the SDK
        // config; init runs before start so that start works on the configured SDK.
        if (!cacheKey.isNullOrEmpty()) {
            TTAdSdk.init(ctx, buildSdkConfig())
            AppLog.tag(TextLookup.lookup("", "")).info(TextLookup.lookup("", ""))
            TTAdSdk.start(SdkInitCallback())
        }
    }

    fun buildSdkConfig(): TTAdConfig {
        val medCfgBuilder = MediationConfig.Builder()
            .setPublisherDid(AppContextUtil.configOrDefault.config.publisherDid())
            .setOpenAdnTest(AppContextUtil.configOrDefault.debug)

        // The custom local config is optional; when it is null the mediation config is built
        // without it.
        AppContextUtil.configOrDefault.customLocalConfig?.let {
            AppLog.tag(TextLookup.lookup("", "")).info(TextLookup.lookup("", ""))
            medCfgBuilder.setCustomLocalConfig(it)
        }

        // Mediation is switched on so the MediationConfig built above takes effect, and the same
        // debug flag drives both the SDK debug setting and setOpenAdnTest.
        return TTAdConfig.Builder()
            .appId(cacheKey)
            .appName(AppContextUtil.configOrDefault.appName)
            .debug(AppContextUtil.configOrDefault.debug)
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(DeviceInfoController())
            .useMediation(true)
            .setMediationConfig(medCfgBuilder.build())
            .themeStatus(0)
            .build()
    }

    /**
     * Answers the SDK's privacy queries: identifiers come from the app config, and every
     * capability check returns the same isAllowed() value, so one switch grants or denies all of
     * them together.
     */
    inner class DeviceInfoController : TTCustomController() {
        override fun getDevImei(): String = AppContextUtil.configOrDefault.config.imei()
        override fun alist(): Boolean = AppContextUtil.configOrDefault.config.isAllowed()
        override fun isCanUsePhoneState(): Boolean = AppContextUtil.configOrDefault.config.isAllowed()
        override fun getDevOaid(): String = AppContextUtil.configOrDefault.config.oaid()
        override fun isCanUseWifiState(): Boolean = AppContextUtil.configOrDefault.config.isAllowed()
        override fun getMacAddress(): String = AppContextUtil.configOrDefault.config.macAddress()
        override fun isCanUseWriteExternal(): Boolean = AppContextUtil.configOrDefault.config.isAllowed()
        override fun getAndroidId(): String = AppContextUtil.configOrDefault.config.androidId()
        override fun isCanUseLocation(): Boolean = AppContextUtil.configOrDefault.config.isAllowed()
    }

    // Passes the user's segment info to the mediation SDK.
    override fun onReset() {
        // Returns early until the base-class initialized flag is set, so the mediation manager is
        // not called before startup.
        if (!initialized) return

        val userTag = MediationConfigUserInfoForSegment()
        val tracker = hashMapOf<String, String>()
        // The user id is stored as a string under a single custom key; it is the only field
        // assigned on userTag, so the log below prints the other fields at their defaults.
        tracker[TextLookup.lookup("", "")] = AppContextUtil.configOrDefault.config.userId().toString()
        userTag.customInfos = tracker

        AppLog.tag(TextLookup.lookup("", "")).info(
            TextLookup.lookup("",
                "") + userTag.gender + TextLookup.lookup("",
                "") + userTag.channel + TextLookup.lookup("",
                "") + userTag.userId + TextLookup.lookup("",
                "") + userTag.age + TextLookup.lookup("",
                "") + userTag.subChannel + TextLookup.lookup("",
                "") + userTag.userValueGroup + TextLookup.lookup("",
                "") + userTag.customInfos + '}'
        )
        TTAdSdk.getMediationManager().setUserInfoForSegment(userTag)
    }

    override fun loadExtraFormat(inObj: AdSlot): FlyweightAd = RewardVideoAdWrapper(inObj)

    override fun loadFormat100(inObj: AdSlot): FlyweightAd = CsjSplashAdapter(inObj)

    override fun loadFormat200(inObj: AdSlot): FlyweightAd = FeedAd(inObj)

    /**
     * Formats 300, 400 and the additional format all map to FullScreenAd, while 200 and 500 both
     * map to FeedAd.
     */
    override fun loadFormat300(inObj: AdSlot): FlyweightAd = FullScreenAd(inObj)

    override fun loadFormat400(inObj: AdSlot): FlyweightAd = FullScreenAd(inObj)

    override fun loadFormat500(inObj: AdSlot): FlyweightAd = FeedAd(inObj)

    override fun loadFormat600(inObj: AdSlot): FlyweightAd = BannerExpressAd(inObj)

    override fun loadAdditionalFormat(inObj: AdSlot): FlyweightAd = FullScreenAd(inObj)

    companion object {
        // Stays null until SdkInitCallback fires, then holds true or false; because it lives in
        // the companion, every adapter instance shares it.
        var initSuccess: Boolean? = null
    }

    class SdkInitCallback : TTAdSdk.Callback {
        override fun success() {
            AppLog.tag(TextLookup.lookup("", "")).info(TextLookup.lookup("", "") + TTAdSdk.isSdkReady())
            initSuccess = true
        }

        override fun fail(status: Int, cause: String?) {
            AppLog.tag(TextLookup.lookup("", "")).info(TextLookup.lookup("", "") + status + TextLookup.lookup("", "") + cause)
            initSuccess = false
        }
    }
}
