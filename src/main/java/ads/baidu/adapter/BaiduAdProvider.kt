/*
 * Hooks the Baidu mobile ads SDK into the shared loader. Construction copies cacheKey into the
 * shared appId. initAdapter then starts the SDK with that key and sets its landing-page and
 * permission options. Each format hook returns a new adapter bound to the given AdInfo, so
 * requests for different formats can share one adapter class.
 */
package ads.baidu.adapter

import android.content.Context
import app.ads.api.AdInfo
import app.ads.api.BaseAdLoader
import app.ads.api.FlyweightAd
import com.baidu.mobads.sdk.api.ActionBarColorTheme
import com.baidu.mobads.sdk.api.AppActivity
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

class BaiduAdProvider : BaseAdLoader() {

	init {
		// Runs on every construction, so when several providers exist the last one built decides
		// appId.
		appId = cacheKey
	}

    override fun getAdapterId(): Int {
        return 3
    }

    override fun initAdapter(context: Context) {
		// A null or empty key skips SDK setup completely, so none of the landing-page or
		// permission options below are applied either.
		if (cacheKey.isNullOrEmpty()) return

		BDAdConfig.Builder().setAppsid(cacheKey).build(context).init()
		// Landing pages opened by ads use the white action bar theme and may show on the lock
		// screen.
		AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME)
		AppActivity.canLpShowWhenLocked(true)
		// Grants the SDK device ID, app list, location and storage access.
		MobadsPermissionSettings.setPermissionReadDeviceID(true)
		MobadsPermissionSettings.setPermissionAppList(true)
		MobadsPermissionSettings.setPermissionLocation(true)
		MobadsPermissionSettings.setPermissionStorage(true)
    }

    override fun loadFormat100(adInfo: AdInfo): FlyweightAd {
        return SplashAdapter(adInfo)
    }

    override fun loadFormat200(adInfo: AdInfo): FlyweightAd {
        return NativeAdapter(adInfo)
    }

    override fun loadExtraFormat(adInfo: AdInfo): FlyweightAd {
        return RewardVideoAdapter(adInfo)
    }

    override fun loadFormat300(adInfo: AdInfo): FlyweightAd {
        return FullScreenAdapter(adInfo)
    }

    override fun loadFormat400(adInfo: AdInfo): FlyweightAd {
        return BaiduExpressAdapter(adInfo)
    }

    /**
     * Formats 400, 500 and 600 all use the express adapter, and formats 300 and the additional
     * format both use the full-screen adapter.
     */
    override fun loadFormat600(adInfo: AdInfo): FlyweightAd {
        return BaiduExpressAdapter(adInfo)
    }

    override fun loadAdditionalFormat(adInfo: AdInfo): FlyweightAd {
        return FullScreenAdapter(adInfo)
    }

    override fun loadFormat500(adInfo: AdInfo): FlyweightAd {
        return BaiduExpressAdapter(adInfo)
    }

    /**
     * The companion is shared by all instances, so it holds one appId per process.
     */
    companion object {
        /**
         * 百度广告 appId
         */
        var appId: String? = null
    }
}
