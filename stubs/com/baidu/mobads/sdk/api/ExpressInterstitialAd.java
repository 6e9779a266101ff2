// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(listener::onADLoaded);
    }

    public String getECPMLevel() {
        return BDAdConfig.ECPM_LEVEL;
    }

    /** Shown over the activity: exposed, closed. */
    public void show(Activity activity) {
        AdStandIn.showFullScreen(activity, "Baidu interstitial", listener::onAdClose, listener::onADExposed);
    }
}
