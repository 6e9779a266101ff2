/*
 * Tracks one ad instance through its life and reports each stage both to registered callbacks and
 * to the bridge's trackListener. Adapters call the report aliases near the end, which lead into
 * onPriceReady/onLoaded, onAdShown, onReady, onShown, onLoadFailed, onRenderFailed and closeAd.
 * Each of these logs, notifies loadCallbacks or showCallbacks, and calls one trackListener method;
 * the id arguments depend on isCustomPlatform, and most of them also set the integer state that
 * priority returns. show() hands rendering to the subclass's doShow. For modelId 200, 300 or 400
 * it also registers foregroundTracker with the Application, so foreground time can be reported on
 * ready and close. All timestamps are SystemClock.elapsedRealtime values, so every reported
 * duration is a difference of two of them.
 */
package app.ads.api

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.ad.error.ApiError
import app.ad.error.ErrorCode7006
import app.config.AppContextUtil
import app.status.AdStatus
import app.status.PlatformCodes
import Log2.Logger
import java.lang.reflect.Field
import java.util.UUID

/**
 * 广告
 */
abstract class BaseAdController(val adInfo: AdInfo) : FlyweightAd {
    /**
     * Taken once at construction from the monotonic clock, so it is unaffected by wall-clock
     * changes.
     */
    override val loadTime = SystemClock.elapsedRealtime()

    /**
     * Priority is the lifecycle stage number: 1 after onAdShown, 2 after onLoaded, 3 while
     * showing, 4 after onReady, 5 after a failure, 6 after destroy.
     */
    override val priority: Int get() = state

    /**
     * Walks from the runtime class up through every superclass to Object, collecting declared
     * fields of any visibility, static ones included; subclass fields come first in the list.
     */
    fun collectFields(from: Any): List<Field> {
        var clazz: Class<*>? = from.javaClass
        val list = mutableListOf<Field>()
        while (clazz != null) {
            for (field in clazz.declaredFields) {
                list.add(field)
            }
            clazz = clazz.superclass
        }
        return list
    }

    /**
     * Returns the first field value that passes the reified type check, so a subclass field wins
     * over a superclass field of the same type. When T is a nullable type, a null value also
     * passes and is returned. Fields whose read throws are printed and skipped.
     */
    inline fun <reified T : Any?> findFieldValue(from: Any): T? {
        for (field in collectFields(from)) {
            field.isAccessible = true
            try {
                val value = field.get(from)
                if (value is T) {
                    return value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Random per instance and passed as the first argument of most trackListener calls, so all
     * reports from one instance share it.
     */
    val instanceUuid: String = UUID.randomUUID().toString()

    var state = 0
    /**
     * Renames the generated JVM getter so it does not clash with the explicit open getPrice()
     * below.
     */
    @get:JvmName("loadedPrice")
    var price = 0

    // The bid the slot compares; adapters answer with their network's own.
    open fun getPrice(): Int = price

    fun currentAdInfo(): AdInfo = adInfo

    /**
     * Throws NullPointerException when adInfo has no platformInfo; every reporting branch below
     * relies on this check.
     */
    fun isCustomPlatform(): Boolean {
        return PlatformCodes.isCustomCode(adInfo.platformInfo!!.platformId)
    }
    /**
     * Mutable copies of the ids: onReady may overwrite them, and closeAd reports these copies
     * rather than adInfo's.
     */
    var platformId = adInfo.platformInfo!!.platformId
    var platformAdId = adInfo.platformAdId ?: ""

    /**
     * Stamped in onAdShown; onLoaded and onLoadFailed report durations measured from it. If
     * onAdShown never ran it stays 0, and the duration equals the full elapsedRealtime.
     */
    var reportTime: Long = 0

    open fun onLoaded(platformId: Int, adId: String, price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        this.price = price.toDouble().toInt()
        state = 2
        // Later read by onRenderFailed and onReady as the start of their durations.
        showTime = SystemClock.elapsedRealtime()
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + adInfo.slotId +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this.price +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + platformId +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + adId +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + (showTime - reportTime) +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        // trackListener is nullable; when it is null, no report is sent but callbacks are still
        // notified.
        AppContextUtil.getBridge().trackListener?.apply {
            onAdReward(
                instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, platformId, adId, adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", price.toDouble().toInt(), 1, showTime - reportTime, contentMap, requestId ?: ""
            )
        }
        for (onLoadListener in loadCallbacks) {
            onLoadListener.onAdShown()
        }
        // Clearing makes each load callback fire at most once, so a later onLoadFailed will not
        // reach callbacks that were already notified.
        loadCallbacks.clear()
    }

    /**
     * For a custom platform the leading id pair is 0 and an empty string; otherwise it holds
     * adInfo's platform ids.
     */
    open fun onPriceReady(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        if (isCustomPlatform()) {
            onLoaded(0, "", price, contentMap, requestId)
        } else {
            onLoaded(adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", price, contentMap, requestId)
        }
    }

    /**
     * Passes the arguments through unchanged and does not touch state.
     */
    fun reportAdError(platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) {
        AppContextUtil.getBridge().trackListener?.apply {
            onAdError(instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, platformId, platformAdId, price, code0, code1, fullMessage)
        }
    }

    /**
     * The callback is added before the activity check, so it also receives onAdFailed when the
     * activity is finishing or destroyed. In that case doShow is skipped and ErrorCode7006 goes
     * through onRenderFailed.
     */
    @CallSuper
    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        if (flyweightShowCallback != null) {
            showCallbacks.add(flyweightShowCallback)
        }
        if (!activity.isFinishing && !activity.isDestroyed) {
            state = 3
            Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                    L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
            )
            doShow(activity, parentView, flyweightShowCallback)
        } else {
            Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + hashCode()
            )
            onRenderFailed(ErrorCode7006())
        }
        // For models other than 200, 300 and 400 the foreground tracker is never registered. For
        // those three it is registered even after the failure branch above.
        if (adInfo.modelId != 200 && adInfo.modelId != 300 && adInfo.modelId != 400) {
            return
        }
        // Registration happens only when the app context is an Application instance.
        if (AppContextUtil.getContext() is Application) {
            (AppContextUtil.getContext() as Application).registerActivityLifecycleCallbacks(foregroundTracker)
        }
    }

    abstract fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

    /**
     * A set, so adding the same callback twice still notifies it once.
     */
    fun addLoadCallback(flyweightLoadCallback: AdShowCallback) {
        loadCallbacks.add(flyweightLoadCallback)
    }

    protected val loadCallbacks = mutableSetOf<AdShowCallback>()
    /**
     * Unlike loadCallbacks, this set is never cleared in this class, so show callbacks receive
     * every later show-side report.
     */
    protected val showCallbacks = mutableSetOf<AdEventListener>()

    fun addShowCallback(flyweightShowCallback: AdEventListener) {
        showCallbacks.add(flyweightShowCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    // 在 Activity 触发其 onDestroy 时，此方法会被调用
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // A showing ad whose class is not AdCloseable drops back to state 2 and is not destroyed.
        // Every other case calls destroy.
        if (state == 3 && this !is AdCloseable) {
            state = 2
        } else {
            // Activity 销毁时调用 destroy() 方法
            destroy()
        }
    }

    /**
     * Sets state 1, stamps reportTime, and reports onAdLoad with price 0.
     */
    @CallSuper
    override fun onAdShown() {
        state = 1
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        reportTime = SystemClock.elapsedRealtime()
        // The custom branch sends 0 and an empty string as the leading id pair, with adInfo's ids
        // in the later pair. The other branch swaps them.
        if (isCustomPlatform()) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdLoad(
                    instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, 0, "", adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", 0
                )
            }
        } else {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdLoad(instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", 0, "", 0)
            }
        }


    }

    /**
     * Sets state 5, logs the time since showTime, and notifies every show callback. It then
     * reports onAdClose with the render-failure status and readyTime minus showTime.
     */
    fun onRenderFailed(adError: ApiError) {
        state = 5
        val showDuration = SystemClock.elapsedRealtime() - showTime
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + hashCode() +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + showDuration +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + adError +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        for (onLoadListener in showCallbacks) {
            onLoadListener.onAdFailed(adError)
        }

        if (isCustomPlatform()) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdClose(
                    instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, 0, "", adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    0, AdStatus.AD_RENDER_FAILURE.status, readyTime - showTime, 0L, null, ""
                )
            }
        } else {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdClose(
                    instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", 0, "",
                    0, AdStatus.AD_RENDER_FAILURE.status, readyTime - showTime, 0L, null, ""
                )
            }
        }

    }

    /**
     * A null code becomes 0.
     */
    fun renderFailed(errorCode: Int?, errorMessage: String?) {
        onRenderFailed(ApiError(code = errorCode ?: 0, message = errorMessage))
    }


    protected var showTime: Long = 0
    protected var readyTime: Long = 0

    /**
     * A null platformId or an empty platformAdId leaves the stored copies unchanged. Sets state 4,
     * stamps readyTime and notifies show callbacks with onAdLoaded.
     */
    fun onReady(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        platformId?.let { this.platformId = it }
        if (platformAdId != null && platformAdId.isNotEmpty()) {
            this.platformAdId = platformAdId
        }
        state = 4
        readyTime = SystemClock.elapsedRealtime()
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + adInfo.slotId +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + (readyTime - showTime) +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + platformId +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + platformAdId +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + price +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        for (onLoadListener in showCallbacks) {
            onLoadListener.onAdLoaded()
        }
        var displayTime = 0L
        // displayTime stays 0 for other models; for 200, 300 and 400 it is foregroundTracker's
        // accumulated total.
        if (adInfo.modelId == 200 || adInfo.modelId == 300 || adInfo.modelId == 400) {
            displayTime = foregroundTracker.totalForegroundMillis
        }
        // A null price gives 0, and "3.7" gives 3. The value is stored for closeAd, along with
        // requestId.
        this.price = price?.toDouble()?.toInt() ?: 0
        this.requestId = requestId
        // The custom branch requires a non-null platformId argument because of the !! below, and
        // puts the caller's ids first. The other branch reports adInfo's ids first and zeros
        // after.
        if (isCustomPlatform()) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdClose(
                    instanceUuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    platformId!!,
                    platformAdId ?: "",
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    this@BaseAdController.price,
                    1,
                    readyTime - showTime,
                    displayTime,
                    this@BaseAdController.foregroundTracker.currentActivity,
                    requestId ?: "")
            }
        } else {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdClose(
                    instanceUuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    adInfo.platformInfo?.platformId ?: 0,
                    adInfo.platformAdId ?: "",
                    0,
                    "",
                    this@BaseAdController.price,
                    1,
                    readyTime - showTime,
                    displayTime,
                    this@BaseAdController.foregroundTracker.currentActivity,
                    requestId ?: ""
                )
            }
        }
    }

    /**
     * Set only by onReady; closeAd sends it, or an empty string if onReady never ran.
     */
    protected var requestId : String?= null

    /**
     * Passes adInfo's own ids, so onReady either keeps or restores the stored copies.
     */
    fun readyWithPrice(price: String, requestId: String? = null) {
        onReady(adInfo.platformInfo?.platformId, adInfo.platformAdId, price, requestId)
    }

    fun readyWithRequestId(requestId: String? = null) {
        onReady(adInfo.platformInfo?.platformId, adInfo.platformAdId, L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), requestId)
    }

    fun showWithPrice(price: String, requestId: String? = null) {
        onShown(adInfo.platformInfo?.platformId, adInfo.platformAdId, price, requestId)
    }


    fun showWithRequestId(requestId: String? = null) {
        onShown(adInfo.platformInfo?.platformId, adInfo.platformAdId, L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), requestId)
    }

    /**
     * Does not change state. It notifies onAdOpened and reports onAdClick with the parsed price
     * (null gives 0). The custom branch needs a non-null platformId.
     */
    open fun onShown(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + state +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        for (onLoadListener in showCallbacks) {
            onLoadListener.onAdOpened()
        }
        if (isCustomPlatform()) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdClick(
                    instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, platformId!!, platformAdId ?: "", adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    price?.toDouble()?.toInt() ?: 0, 0L, requestId ?: ""
                )
            }
        } else {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdClick(
                    instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", 0, "",
                    price?.toDouble()?.toInt() ?: 0, 0L, requestId ?: ""
                )
            }
        }
    }

    /**
     * Sets state 5, then notifies load callbacks with onAdError and clears them, as onLoaded does.
     */
    @CallSuper
    open fun onLoadFailed(adError: ApiError) {
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).logError(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this + "" + adError +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        state = 5
        for (onLoadListener in loadCallbacks) {
            onLoadListener.onAdError(adError)
        }
        loadCallbacks.clear()

        // Builds a code by joining the status digits and the absolute error code as text: code -12
        // appends "12". A joined value beyond Int range makes str.toInt() below throw.
        val str = AdStatus.AD_REQUEST_FAILURE.status.toString() + kotlin.math.abs(adError.code)

        if (isCustomPlatform()) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdReward(
                   instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, 0, "", adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", 0, str.toInt(),
                    SystemClock.elapsedRealtime() - reportTime, null, ""
                )
            }
        } else {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdReward(
                   instanceUuid, adInfo.slotId, adInfo.modelId ?: 0, adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", 0, "",
                    0, str.toInt(), SystemClock.elapsedRealtime() - reportTime, null, ""
                )
            }
        }
    }

    /**
     * A null code becomes 0.
     */
    fun reportLoadError(errorCode: Int?, errorMessage: String?) {
        onLoadFailed(ApiError(code = errorCode ?: 0, message = errorMessage))
    }

    // The same reports under the names the adapters make them by: loaded, clicked, shown, closed, failed.
    fun reportLoaded(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) = onPriceReady(price, contentMap, requestId)

    fun reportLoad(price: String) = onPriceReady(price)

    /**
     * Clicks lead to onShown, which notifies onAdOpened and reports onAdClick.
     */
    fun reportClick(price: String) = showWithPrice(price)

    fun reportClick(platformId: Int?, platformAdId: String?, price: String?) = onShown(platformId, platformAdId, price)

    /**
     * Shows lead to onReady, which sets state 4 and reports onAdClose.
     */
    fun reportShow(price: String) = readyWithPrice(price)

    fun reportShow(platformId: Int?, platformAdId: String?, price: String?) = onReady(platformId, platformAdId, price)

    /**
     * Both exposure names lead to the same onReady path as reportShow.
     */
    fun reportExposed(price: String) = readyWithPrice(price)

    fun reportExposure(price: String) = readyWithPrice(price)

    /**
     * Both close names lead to closeAd, which leaves state unchanged.
     */
    fun reportClose() = closeAd()

    fun onAdClosed() = closeAd()

    fun onLoadError(errorCode: Int?, errorMessage: String?) = reportLoadError(errorCode, errorMessage)

    fun onRenderError(errorCode: Int?, errorMessage: String?) = renderFailed(errorCode, errorMessage)

    fun onFailed(platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) =
        reportAdError(platformId, platformAdId, price, code0, code1, fullMessage)

    /**
     * Created on first use with activityCallback. show registers this same instance, and closeAd
     * and destroy unregister it; those two create it if it does not exist yet.
     */
    protected val foregroundTracker by lazy {
        ForegroundTracker(activityCallback)
    }

    /**
     * Passed to ForegroundTracker. Each onActivityCreated2 call reports onAdShow with this ad's
     * slot, model and the activity.
     */
    inner class ActivityCallback : ActivityLifecycleAdapter() {
        override fun onActivityCreated2(activity: Activity) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdShow(this@BaseAdController.adInfo.slotId, this@BaseAdController.adInfo.modelId ?: 0, activity)
            }
        }
    }

    /**
     * Unregisters the tracker and logs the time since readyTime. It gives show callbacks the
     * stored ids, price, foreground total and requestId, then reports onAdPlayComplete.
     */
    fun closeAd() {
        val closeTime = SystemClock.elapsedRealtime()
        if (AppContextUtil.getContext() is Application) {
            (AppContextUtil.getContext() as Application).unregisterActivityLifecycleCallbacks(foregroundTracker)
        }
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + (closeTime - readyTime) +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + state +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        for (onLoadListener in showCallbacks) {
            onLoadListener.onAdTracked(instanceUuid, this.adInfo.slotId, platformId, platformAdId, price.toLong(), foregroundTracker.totalForegroundMillis, requestId ?: "")
        }
        if (isCustomPlatform()) {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdPlayComplete(
                    instanceUuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    0,
                    "",
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    0,
                    0L,
                    requestId ?: ""
                )
            }
        } else {
            AppContextUtil.getBridge().trackListener?.apply {
                onAdPlayComplete(
                    instanceUuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    0,
                    "",
                    0,
                    0L,
                    requestId ?: ""
                )
            }
        }
    }

    /**
     * Both delegates are lazy, so foregroundTracker reads this only on first use, after
     * construction has set up both.
     */
    private val activityCallback by lazy { ActivityCallback() }

    /**
     * Sets state 6 and unregisters the tracker; registered callbacks are left in place.
     */
    @CallSuper
    override fun destroy() {
        state = 6
        Logger.get(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")).log(
            L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + this +
                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "") + instanceUuid
        )
        if (AppContextUtil.getContext() is Application) {
            (AppContextUtil.getContext() as Application).unregisterActivityLifecycleCallbacks(foregroundTracker)
        }
    }
}
