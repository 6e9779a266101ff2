/*
 * Sets up the app's process-wide services, and only when running in the main process. attach turns
 * off monitor printing and stores the application context. create returns an image loader with
 * network observation off and a GIF decoder registered. start runs in phases: it sets up the
 * channel, then the MMKV-backed cache and lifecycle hooks, then the registry, then the ads SDK and
 * its adapters, and finally crash reporting and per-channel ad restrictions. The registry callback
 * later sets the shared readyState flow to true. attach must run before start, because start reads
 * AppContextHolder.appContext with a non-null assertion.
 */
package app.text2

import coil.decode.GifDecoder as ContentDecoder

import app.config2.ActivityTracker
import app.config2.SdkInitializer
import core.ResourceProvider

import app.time.AppContextHolder
import common.ProcessUtils

import app.time.AppUtils

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import app.ads.loader.AdSlotManager
import app.config.ClusterConfig as AdsConfig
import app.config.AdsSdk
import appads.AppAdsAdapter
import ads.baidu.adapter.BaiduAdProvider
import cache.CacheManager
import cache.MmkvStorage
import app.channel.lookup.ChannelManager
import Dddd114Ddd6.DeviceHelper
import device.SessionInfo
import features.FeatureFlags
import ad.kuaishou.adapter.KsAdapterFactory
import coil.ComponentRegistry as Components
import coil.ImageLoader as Loader
import log.Logger
import monitor.Monitor
import app.channel.reader.ChannelFileReader
import registry.AppRegistry
import registry.RegistryCallback
import registry.RegistryConfig
import ad.tencent.TencentAdProvider
import ad.feed2.TikTokAdapter
import time.TimeSource
import tracking.Tracker
import app.account.WeChatLoginHelper

import com.anythink.core.api.ATSDK
import com.b.w.core.detail.GatherEntry
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import java.util.Locale

import kotlin.text.Charsets

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

/**
 * 初始化器 (Initializer)。
 * 集中管理各 SDK 的启动顺序与逻辑。
 */
class AppInitializer : SdkInitializer {

    /**
     * Decoded once per instance. It is passed to ChannelManager.initialize and compared with
     * ChannelManager.channel in several of the registry checks below.
     */
    @JvmField
    val channel = StringDecoder.decode("", "")

    /**
     * 预初始化环境。
     */
    override fun attach(application: Application) {
        // Secondary processes skip this, so the monitor config and the context holder stay unset
        // there.
        if (ProcessUtils.isMainProcess(application)) {
            val monitorConfig = Monitor.Config()
            monitorConfig.printable = false
            Monitor.configure(monitorConfig)
            // start later dereferences this context with !!. Inside the try block, a null context
            // raises an exception that is caught, so the only effect is that the bidding transfer
            // config is lost.
            AppContextHolder.setAppContext(application)
        }
    }

    override fun create(context: Context): Loader {

        // Turning off the network observer stops the loader from tracking connectivity. The GIF
        // decoder factory is added as a component so animated images can be decoded.
        val customController = Loader.Builder(context)
            .networkObserverEnabled(false)
            .apply {
                components(Components.Builder().apply {
                    add(
                        ContentDecoder.Factory()
                    )
                }.build())
            }
            .build()
        return customController
    }

    override fun start(application: Application) {
        // The same main-process gate as attach, so other processes initialize none of these
        // services.
        if (ProcessUtils.isMainProcess(application)) {
            // --- 第一阶段：基础框架与持久化 ---

            // 提前初始化渠道信息，用于后续各模块分支
            ChannelManager.initialize(application, channel)
            // MMKV has to be initialized under the app's files directory before mmkvWithID is
            // called on the next lines.
            MMKV.initialize(
                application,
                application.filesDir.absolutePath + StringDecoder.decode("", "")
            )
            // 初始化 MMKV
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode("", ""), MMKV.MULTI_PROCESS_MODE)
            // The cache is backed by an MMKV instance opened in MULTI_PROCESS_MODE, which lets
            // other processes open the same store.
            CacheManager.init(MmkvStorage(mmkv))
            AppUtils.init(application)
            FeatureFlags.setup(false, false, -1)
            // Activity callbacks and the process lifecycle observer are registered before the
            // registry and ads SDK start, so their activities are tracked as well.
            application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
            // 注册生命周期
            ProcessLifecycleOwner.get()
                .lifecycle
                .addObserver(ApplicationLifecycleObserver.SINGLETON)
            TimeSource.syncIfStale()

            Logger.i(StringDecoder.decode("", "") + Build.MANUFACTURER)

            // --- 第二阶段：核心业务中枢 ---

            // 初始化 AppRegistry 系统
            AppRegistry.getInstance().init()

            // The boot time is captured before registration. onInit compares it with a fresh
            // reading and clears the cache if the two differ.
            val bootTime = DeviceHelper.getBootTime()

            // 配置 AppRegistry
            val registryBuilder = RegistryConfig.Builder()
                .setName(StringDecoder.decode("", ""))
            registryBuilder.enabled = false
            // flag is true when the current channel equals any of six decoded values, one of which
            // is this instance's channel field.
            registryBuilder.flag =
                channel == ChannelManager.channel ||
                        StringDecoder.decode(
                            "",
                            ""
                        ) == ChannelManager.channel ||
                        StringDecoder.decode(
                            "",
                            ""
                        ) == ChannelManager.channel ||
                        StringDecoder.decode("", "") == ChannelManager.channel ||
                        StringDecoder.decode("", "") == ChannelManager.channel ||
                        StringDecoder.decode("", "") == ChannelManager.channel
            val registryConfig = registryBuilder
                .setAppKey(ResourceProvider.getString(R.string.registry_app_key))
                .setChannel(
                    ChannelManager.channel
                )
            // otherChannel is true only when the current channel differs from all four listed
            // values. For example, if ChannelManager.channel equals channel, flag ends up true and
            // otherChannel ends up false.
            registryConfig.otherChannel =
                StringDecoder.decode("", "") != ChannelManager.channel &&
                        channel != ChannelManager.channel &&
                        StringDecoder.decode(
                            "",
                            ""
                        ) != ChannelManager.channel &&
                        StringDecoder.decode(
                            "",
                            ""
                        ) != ChannelManager.channel

            // The callback object does not run here; onInit runs when the registry reports that
            // initialization has finished.
            AppRegistry.register(
                application,
                RegistryConfig(registryConfig),
                RegistryListener(),
                object : RegistryCallback {
                    override fun onInit() {
                        var t = bootTime
                        AppRegistry.getInstance().init()
                        // If the boot time has changed between registration and onInit, the cache
                        // is cleared before readyState becomes true.
                        if (t != DeviceHelper.getBootTime()) {
                            // 清除部分缓存
                            CacheManager.getInstance().clear()
                        }
                        // Code that collects this flow sees it switch from false to true only
                        // after the cache check above has run.
                        app.text2.AppInitializer.Companion.readyState.value = true
                        Tracker.register(application)
                        AppRegistry.getInstance().start()
                        // The crash reporter's device id and user id are both set to the same
                        // session id.
                        CrashReport.setDeviceId(
                            application,
                            SessionInfo.getSessionId()
                        )
                        AppRegistry.getInstance().start()
                        CrashReport.setUserId(
                            application,
                            SessionInfo.getSessionId()
                        )
                    }
                })

            // --- 第三阶段：广告引擎 ---

            // 构建全局配置
            val configBuilder = AdsConfig.Builder()
                .setAppName(application.getString(neo.android.ctscroge.tjb.R.string.app_name))
                .withChannel(ChannelManager.channel)
                .apply { debug = false }
                .withPrivacyConfig(ApiResponse())
                .apply { customLocalConfig = CustomLocalConfig() }
                .withPluginVersionCheckSwitch(PluginVersionSwitch())
                .withDefaultStrategy(DefaultStrategy())
                .withTrackListener(AdEventReporter())

            // Reads the channel file through the stored context and parses it as UTF-8 JSON. A
            // missing file, malformed JSON or a null context is swallowed, and the ads config is
            // then built without biddingInfoTransferConfig.
            try {
                val assetData = ChannelFileReader.readChannelBytes(
                    AppContextHolder.appContext!!, StringDecoder.decode("", "")
                )
                val json = String(assetData, Charsets.UTF_8)

                configBuilder.biddingInfoTransferConfig = JSONObject(json)
            } catch (e: Exception) {
                // 忽略 transfer 配置读取失败
            }

            // 初始化 AdsSdk
            AdsSdk.init(
                application,
                AdsConfig(configBuilder)
            )

            // 注册各广告源适配器
            AdsSdk.registerAdapter(2, TencentAdProvider())
            AdsSdk.registerAdapter(3, BaiduAdProvider())
            AdsSdk.registerAdapter(5, KsAdapterFactory())
            AdsSdk.registerAdapter(1002, AppAdsAdapter())
            AdsSdk.registerAdapter(1001, TikTokAdapter())

            // For the channel matching sessionChannel, the registry is started here and Bugly is
            // initialized only when SessionInfo.isValid() is true. Every other channel initializes
            // Bugly unconditionally.
            val sessionChannel = StringDecoder.decode("", "")
            if (sessionChannel == ChannelManager.channel) {
                AppRegistry.getInstance().start()
            }
            // 该渠道下会话无效时暂不初始化
            if (sessionChannel != ChannelManager.channel || SessionInfo.isValid()) {
                // 初始化 Bugly 崩溃监控
                val strategy = CrashReport.UserStrategy(application)
                // The device model is lowercased using the default locale before it is reported.
                strategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                strategy.setAppChannel(ChannelManager.channel)
                strategy.setAppVersion(StringDecoder.decode("", ""))
                strategy.setAppPackageName(StringDecoder.decode("", ""))
                CrashReport.setIsDevelopmentDevice(application, false)
                // The Bugly app id comes from string resources. Because
                // setIsDevelopmentDevice(false) is called before this, the device is not reported
                // as a development device.
                CrashReport.initCrashReport(
                    application,
                    ResourceProvider.getString(R.string.bugly_app_id),
                    false,
                    strategy
                )
            }

            // Only on one specific channel, three decoded network firm ids are passed to ATSDK's
            // forbidden list.
            if (StringDecoder.decode("", "") == ChannelManager.channel) {
                val forbiddenList = listOf(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                ATSDK.setForbidNetworkFirmIdList(forbiddenList)
            }

            // 统一管理广告事件回调
            AdSlotManager.getInstance().setAdEventCallbackOrNull(AdEventCallback())
            // This runs after AdSlotManager receives its event callback, as the last steps of
            // start.
            WeChatLoginHelper.wxState = StringDecoder.decode("", "")

            GatherEntry.setYlhBiddingNetworkName(StringDecoder.decode("", ""))
        }

    }

    /**
     * 初始化状态持有者。
     */
    companion object {
        /**
         * Starts as false and is set to true only inside the registry's onInit. It is a public
         * var, so a caller that replaces the flow would stop receiving the update from onInit.
         */
        var readyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    }

}
