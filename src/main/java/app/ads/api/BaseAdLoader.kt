/*
 * Base for ad platform adapters: loadAd routes an AdInfo to one of the subclass's format loaders
 * by its model id, and initialize brings the adapter up in two one-time stages. The first stage
 * calls onInitialize; the second calls initAdapter, but only while the app config is enabled. Each
 * stage runs on the calling thread, or is posted to the main looper when requiresMainThread is
 * true, and is timed and logged. The two flags record that a stage has run or been posted.
 */
package app.ads.api

import Log2.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.config.AppContextUtil
import app.config.PlatformConfig
import app.text2.StringLookup

abstract class BaseAdLoader {

    /**
     * Set once the first stage has run or been posted to the main looper, not when it finishes.
     */
    var initialized: Boolean = false
        private set
    /**
     * Stays false while the config is disabled, so a later initialize call can still run the
     * second stage.
     */
    var secondaryInitialized: Boolean = false
        private set

    abstract fun getAdapterId(): Int

    /**
     * Return true to have both stages posted to the main looper instead of run on the calling
     * thread.
     */
    open fun requiresMainThread(): Boolean = false

    // Picks the loader for the ad's model id; unknown ids give null.
    open fun loadAd(adInfo: AdInfo): FlyweightAd? {
        // For example, modelId 300 goes to loadFormat300, while 900 falls to the else branch.
        return when (adInfo.modelId) {
            100 -> loadFormat100(adInfo)
            200 -> loadFormat200(adInfo)
            300 -> loadFormat300(adInfo)
            400 -> loadFormat400(adInfo)
            500 -> loadFormat500(adInfo)
            600 -> loadFormat600(adInfo)
            // The two loaders every adapter also gives (its reward ad, and a second full-screen one) had no model id
            // here, so no slot could reach them; 700 and 800 follow on from the others.
            700 -> loadExtraFormat(adInfo)
            800 -> loadAdditionalFormat(adInfo)
            else -> null
        }
    }

    abstract fun loadFormat100(adInfo: AdInfo): FlyweightAd

    abstract fun loadFormat200(adInfo: AdInfo): FlyweightAd

    abstract fun loadFormat300(adInfo: AdInfo): FlyweightAd

    abstract fun loadFormat400(adInfo: AdInfo): FlyweightAd

    abstract fun loadFormat500(adInfo: AdInfo): FlyweightAd

    abstract fun loadFormat600(adInfo: AdInfo): FlyweightAd

    abstract fun loadExtraFormat(adInfo: AdInfo): FlyweightAd

    abstract fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd

    open fun onReset() {
    }

    /**
     * Name that PlatformConfig holds for this adapter id; it may be null.
     */
    fun getCacheKey(): String? {
        return PlatformConfig.getInstance().getPlatformName(getAdapterId())
    }

    // The same key (the platform's app id), read as a property.
    @get:JvmName("cacheKeyValue")
    val cacheKey: String? get() = getCacheKey()

    fun initialize(context: Context) {
        Logger.withTag(StringLookup.decode("", ""))
            .log(StringLookup.decode("", "") + javaClass.simpleName + StringLookup.decode("", ""))
        if (!initialized) {
            if (requiresMainThread()) {
                // Posting returns at once, so the flag below is set before onInitialize runs.
                Handler(Looper.getMainLooper()).post { runBaseInit(this, context) }
            } else {
                runBaseInit(this, context)
            }
            // Only reached if the inline stage returned; if it threw, the flag stays false and a
            // later call retries.
            initialized = true
        }
        if (!secondaryInitialized && AppContextUtil.getConfigOrDefault().config.isEnabled()) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post { runAdapterInit(this, context) }
            } else {
                val startTime = SystemClock.elapsedRealtime()
                // Timed here directly rather than through runAdapterInit, so this log also names
                // the current thread.
                initAdapter(context)
                // Main-thread check; its result is not used.
                Thread.currentThread() == Looper.getMainLooper().thread
                // elapsedRealtime is monotonic; a start of 1000 and an end of 1250 logs 250 ms.
                val duration = SystemClock.elapsedRealtime() - startTime
                Logger.withTag(StringLookup.decode("", ""))
                    .log(
                        StringLookup.decode("", "") + getAdapterId()
                                + StringLookup.decode("", "") + Thread.currentThread()
                                + StringLookup.decode("", "") + duration + StringLookup.decode("", "")
                    )
            }
            secondaryInitialized = true
        }
    }

    open fun onInitialize(context: Context) {}
    abstract fun initAdapter(context: Context)

    companion object {
        // Shared by the inline and posted paths of the first stage, so both log the same timing.
        fun runBaseInit(adapter: BaseAdLoader, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            adapter.onInitialize(context)
            val duration = SystemClock.elapsedRealtime() - startTime
            Logger.withTag(StringLookup.decode("", ""))
                .log(
                    StringLookup.decode("", "") + adapter.getAdapterId()
                            + StringLookup.decode("", "") + duration + StringLookup.decode("", "")
                )
        }

        fun runAdapterInit(adapter: BaseAdLoader, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            adapter.initAdapter(context)
            val duration = SystemClock.elapsedRealtime() - startTime
            Logger.withTag(StringLookup.decode("", ""))
                .log(
                    (
                            StringLookup.decode("", "") + adapter.getAdapterId()
                                    + StringLookup.decode("", "") + duration + StringLookup.decode("", "")
                            )
                )
        }
    }
}
