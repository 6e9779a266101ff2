package app.welvevan

import adcore.AdFlyweight
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import android.content.Intent
import android.os.SystemClock
import cache.CacheManager
import Dooo9ooD388.ContextHolder
import app.event.RetryMarker
import app.reward2.RewardAdActivity
import logging.L
import text.StringLookup

// 广告流程控制器（处理广告加载/展示）
object WelveVanController : ForwardingHandler() {

    /**
     * 交给父类处理后，检查是否需要请求广告
     */
    override fun onErrorEvent(message: RetryMarker) {
        super.onErrorEvent(message)
        showAdIfDue()
    }

    /**
     * 根据间隔时间判断是否需要展示广告
     */
    fun showAdIfDue() {
        val logger = EventReporter
        logger.sendLogEvent(StringLookup.decode("", ""))

        val now = SystemClock.elapsedRealtime()
        val lastShown = CacheManager.getInstance().getLong(lastShowKey, 0)
        val elapsedSinceLast = now - lastShown

        if (elapsedSinceLast > minIntervalMs) {
            CacheManager.getInstance().putLong(lastShowKey, now)
            L.forTag(StringLookup.decode("", "")).d(StringLookup.decode("", ""))
            logger.sendDebugEvent(StringLookup.decode("", ""))

            logger.sendLogEvent(StringLookup.decode("", "") + AdSlotManager.getInstance().getAdIdWithSize(1021, 0, 0))
            logger.sendLogEvent(StringLookup.decode("", "") + AdSlotManager.getInstance().getAdIdWithSize(1012, 0, 0))
            logger.sendLogEvent(StringLookup.decode("", "") + AdSlotManager.getInstance().getAdIdWithSize(2000, 0, 0))

            // 请求广告
            AdSlotManager.getInstance().requestAds(1021, listener = WelveVanListener())

            val ctx = ContextHolder.getInstance().getAppContext()
            val intent = Intent(ctx, RewardAdActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)

        } else {
            val reason = StringLookup.decode("", "") + minIntervalMs + StringLookup.decode("", "") + elapsedSinceLast
            L.forTag(StringLookup.decode("", "")).d(reason)
            logger.sendLogEvent(StringLookup.decode("", ""))
        }
    }


    // 广告加载监听器
    class WelveVanListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            val log = StringLookup.decode("", "")
            L.forTag(StringLookup.decode("", "")).d(log)
            EventReporter.sendLogEvent(StringLookup.decode("", ""))
        }

        override fun onNoAd() {
            val log = StringLookup.decode("", "")
            L.forTag(StringLookup.decode("", "")).d(log)
            EventReporter.sendLogEvent(StringLookup.decode("", ""))
        }
    }
}
