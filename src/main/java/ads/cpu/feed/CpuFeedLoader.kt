/*
 * Loads Baidu content-feed items through a lazily built NativeCPUManager and passes the results to
 * a bound FeedCallback. loadAd2 starts a request only from the idle state, and onAdLoaded or
 * onAdError set the state back to idle, so a call made while a request is pending is only logged.
 * Ads that arrive before any callback is bound are held in cachedAds and handed over when
 * bindFeedLoadCallback is called. The other listener methods only log.
 */
package ads.cpu.feed

import ad.feed.FeedCallback
import app.config.AppContextUtil
import app.log.LogUtil
import app.text2.StringLookup
import ads.baidu.adapter.BaiduAdProvider
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager

class CpuFeedLoader : NativeCPUManager.CPUAdListener {
    private val idleState = 0
    private val loadingState = 1
    private val placeId: Int = 1022
    private val timeoutMillis: Int = 7000

    /**
     * Built on first access of manager, so the context, user id and request settings are read at
     * that point, and they then apply to every later request.
     */
    private val managerLazy: Lazy<NativeCPUManager> = lazy {
        NativeCPUManager(AppContextUtil.getContext(), BaiduAdProvider.appId, this@CpuFeedLoader).also { manager ->
            manager.setRequestParameter(CPUAdRequest.Builder().apply {
                setDownloadAppConfirmPolicy(2)
                AppContextUtil.getConfigOrDefault().config.userId().let { setCustomUserId(it) }
                // 落地页关闭深色模式，使用常规字号
                setLpDarkMode(false).setLpFontSize(CpuLpFontSize.REGULAR)
            }.build())
            manager.setRequestTimeoutMillis(timeoutMillis)
        }
    }

    val manager: NativeCPUManager by managerLazy

    // 当前加载状态：idleState 或 loadingState
    private var state: Int = idleState
    var requestCount: Int = 0
        private set
    private var cachedAds: MutableList<IBasicCPUData> = mutableListOf<IBasicCPUData>()

    private var feedLoadCallback: FeedCallback<IBasicCPUData>? = null

    fun loadAd2(isShowAd: Boolean) {
        if (state == idleState) {
            val logTag = StringLookup.resolve("", "")
            LogUtil.i(logTag + ++requestCount)
            state = loadingState
            // requestCount is passed as the first argument, so the first request sends 1 and the
            // next sends 2.
            manager.loadAd(requestCount, placeId, isShowAd)
        } else {
            val logTag = StringLookup.resolve("", "")
            LogUtil.e(logTag + requestCount)
        }
    }


    fun bindFeedLoadCallback(feedLoadCallback: FeedCallback<IBasicCPUData>?) {
        // 先把回调绑定前已加载的广告交给新回调
        if (feedLoadCallback != null && cachedAds.size > 0) {
            feedLoadCallback.onSuccess(cachedAds)
        }
        // Binding null unbinds, and later loaded ads are cached again.
        this.feedLoadCallback = feedLoadCallback
    }

    override fun onAdError(p0: String?, p1: Int) {
        LogUtil.e(StringLookup.resolve("", "") + p1 + StringLookup.resolve("", "") + p0)
        // Rolls the count back so a retry reuses the failed number: if request 3 fails, the count
        // returns to 2 and the next loadAd2 sends 3 again. The guard keeps the count from going
        // below zero.
        if (requestCount > 0) {
            requestCount--
        }
        state = idleState
        val callback = feedLoadCallback
        if (callback != null) {
            callback.onError(p1, p0)
        }

    }

    override fun onAdLoaded(p0: MutableList<IBasicCPUData>?) {
        LogUtil.e(StringLookup.resolve("", "") + requestCount)
        // Idle is restored before delivery, so a callback that calls loadAd2 from onSuccess starts
        // a new request.
        state = idleState
        if (p0 != null) {
            val callback = feedLoadCallback
            if (callback == null) {
                // 尚未绑定回调时先缓存
                cachedAds.addAll(p0)
            } else {
                callback.onSuccess(p0)
            }
        } else {
            // A null list is reported as error 10001 only if a callback is bound; otherwise
            // nothing is kept.
            feedLoadCallback?.onError(10001, StringLookup.resolve("", ""))
        }
    }


    override fun onDisLikeAdClick(position: Int, reason: String?) {
        LogUtil.i(StringLookup.resolve("", "") + position + StringLookup.resolve("", "") + reason)
    }

    override fun onExitLp() {
        LogUtil.i(StringLookup.resolve("", ""))
    }

    override fun onLpCustomEventCallBack(
        p0: HashMap<String, Any?>?,
        p1: NativeCPUManager.DataPostBackListener?
    ) {
        LogUtil.i(StringLookup.resolve("", "") + p0)
    }

    override fun onVideoDownloadFailed() {
        LogUtil.w(StringLookup.resolve("", ""))
    }

    override fun onVideoDownloadSuccess() {
        LogUtil.i(StringLookup.resolve("", ""))
    }

    companion object {
        const val ERROR_CODE_EMPTY = 1001
        const val ERROR_CODE_FAILED = 1002
        const val ERROR_CODE_RETRY = 1003
    }
}
