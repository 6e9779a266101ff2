/*
 * A FrameLayout that is its own ad listener and runs a timed ad refresh loop through a Handler
 * message. scheduleReloadIfAllowed reads a show count and timestamp from CacheManager, sets or
 * clears keep-screen-on on the host Activity, and posts MSG_RELOAD_AD. RefreshCallback handles
 * that message by reshowing a held ad or requesting a new one from AdSlotManager. onAdLoaded bumps
 * the stored count, and onAdTracked, touches and setPage restart the timer. The context must be an
 * Activity because of the casts.
 */
package ui.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import ads.AdListener
import app.ads.api.FlyweightAd
import adconfig.AdConfig
import loader.AdLoadListener
import app.ads.loader.AdSlotManager
import norvafen.AppConfig
import stats.StatsReporter
import cache.CacheManager
import settings.ConfigHolder
import log.Log2
import text.TextTools
import strings.StringLookup
import time.floorToHour

/**
 * 广告横幅视图，支持自动刷新和事件上报
 * 可配置刷新间隔，跟随页面切换更新上报事件
 */
class AdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdListener {

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the view, so messages are
     * handled on that thread.
     */
    private val handler = Handler(RefreshCallback())
    /**
     * Set only when a requested ad arrives and cleared in onAdTracked, so the next message
     * requests a fresh ad.
     */
    private var loadedAd: FlyweightAd? = null
    private var page = ""
    /**
     * Checked only when a requested ad arrives, so a paused view keeps that ad without showing it.
     */
    private var pageEnabled = true

    companion object {
        val COUNT_KEY = StringLookup.decode("", "")
        val LAST_SHOW_TIME_KEY = StringLookup.decode("", "")
        const val MSG_RELOAD_AD = 10102
        const val MAX_DAILY_COUNT = 10

        /** 从配置中读取 stayHoldTime 作为刷新间隔, 兜底 20000ms */
        private val REFRESH_DELAY_MS: Long =
            ConfigHolder.instance.config?.stayHoldTime?.toLong() ?: 20_000L
    }

    fun currentPage(): String = page

    /**
     * 暂停刷新
     */
    fun pauseReload() {
        Log2.log(StringLookup.decode("", ""))
        // A request already in flight still completes and stores its ad.
        handler.removeMessages(MSG_RELOAD_AD)
        pageEnabled = false
    }

    /**
     * 未达到上限时保持屏幕常亮并安排下一次刷新, 否则取消屏幕常亮
     */
    private fun scheduleReloadIfAllowed() {
        // Returns without changing the screen flag or posting a message.
        if(!AdConfig.isEnabled() || AppConfig.isShowing()) return

        var showCount = CacheManager.instance.getInt(COUNT_KEY,0)
        var show_last_time = CacheManager.instance.getLong(LAST_SHOW_TIME_KEY,0)

        // With a stored count of 10 and a stored time whose floorToHour is at or past now's, the
        // loop stops and the screen may sleep. Otherwise the count is ignored here and reset by
        // the next onAdLoaded.
        if (showCount>=MAX_DAILY_COUNT&& show_last_time.floorToHour() >= System.currentTimeMillis().floorToHour()){
            (context as Activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }

        (context as Activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // REFRESH_DELAY_MS is read from ConfigHolder once, when the companion object is
        // initialised, so later config changes don't alter it.
        handler.sendEmptyMessageDelayed(MSG_RELOAD_AD, REFRESH_DELAY_MS)
    }

    /**
     * 更新页面并立即重建刷新循环
     */
    fun setPage(page: String = "") {
        Log2.log(StringLookup.decode("", ""))
        this.page = page
        pageEnabled = true
        // Removing first keeps at most one reload message pending.
        handler.removeMessages(MSG_RELOAD_AD)
        scheduleReloadIfAllowed()
    }

    /**
     * Changes only the page used in event strings, leaving the loop and pageEnabled as they are.
     */
    fun setPageQuietly(page: String) {
        this.page = page
    }

    override fun onAdClicked() {
        StatsReporter.sendSessionEvent(TextTools.concat(StringBuilder(), page, "", ""))
    }

    override fun onAdLoaded() {
        StatsReporter.sendSessionEvent(TextTools.concat(StringBuilder(), page, "", ""))

        var showCount = CacheManager.instance.getInt(COUNT_KEY,0)
        var show_last_time = CacheManager.instance.getLong(LAST_SHOW_TIME_KEY,0)
        var now = System.currentTimeMillis()

        // If the stored and current times match after floorToHour, a count of 3 becomes 4.
        // Otherwise it resets to 1, and the timestamp is always rewritten to now.
        if (show_last_time.floorToHour() >= now.floorToHour()){
            showCount = showCount+1
        }else {
            showCount = 1
        }

        CacheManager.instance.putInt(COUNT_KEY,showCount)
        CacheManager.instance.putLong(LAST_SHOW_TIME_KEY,now)


    }

    override fun onAdFailed(error: ApiError) {
        StatsReporter.sendSessionEvent(TextTools.concat(StringBuilder(), page, "", ""))
    }

    override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
        StatsReporter.sendDeferredEvent(TextTools.concat(StringBuilder(), page, "", ""))
        loadedAd?.destroy()
        loadedAd = null
        Log2.log(StringLookup.decode("", ""))

        handler.removeMessages(MSG_RELOAD_AD)
        scheduleReloadIfAllowed()
    }


    /**
     * Every touch restarts the delay, so a reload fires only after REFRESH_DELAY_MS without
     * touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(MSG_RELOAD_AD)
        scheduleReloadIfAllowed()
        Log2.log(StringLookup.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 广告缓存刷新回调管理器
     */
    inner class RefreshCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Returning false lets the Handler fall through to its own handleMessage.
            if (msg.what != MSG_RELOAD_AD) return false
            // A held ad of priority 2 is shown again. No ad, or any other priority, leads to a
            // request for slot 1020.
            if (loadedAd != null && loadedAd?.priority == 2) {
                Log2.log(StringLookup.decode("", ""))
                loadedAd?.show(context as Activity, this@AdBannerView, this@AdBannerView)
            } else {
                Log2.log(StringLookup.decode("", ""))
                StatsReporter.sendPriorityEvent(TextTools.concat(StringBuilder(), page, "", ""))
                // Nothing is posted from here, so the next reload comes from onAdTracked, a touch
                // or setPage.
                AdSlotManager.lazyInstance.requestAds(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(flyweightAd: FlyweightAd) {
                        StatsReporter.sendEventWithParams(TextTools.concat(StringBuilder(), page, "", ""))
                        loadedAd = flyweightAd
                        Log2.log(StringLookup.decode("", "") + pageEnabled)
                        // 页面已暂停或已有待执行的刷新时不立即展示
                        if (handler.hasMessages(MSG_RELOAD_AD) || !pageEnabled) return
                        Log2.log(StringLookup.decode("", ""))
                        StatsReporter.sendEventWithParams(TextTools.concat(StringBuilder(), page, "", ""))
                        (context as Activity).let { flyweightAd.show(it, this@AdBannerView, this@AdBannerView) }
                    }

                    // With no ad, the loop stays idle until the next touch or setPage.
                    override fun onNoAd() {
                    }
                })
            }
            return false
        }
    }
}
