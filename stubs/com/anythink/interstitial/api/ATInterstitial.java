// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AdStandIn;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /**
     * Every load fills here and onInterstitialAdLoadFail is never called, unlike TopOn, where a
     * load can fail when no network fills.
     */
    public void load() {
        AdStandIn.post(() -> {
            loaded = new ATAdInfo(placementId);
            listener.onInterstitialAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    /** Shown over the activity: shown, video started, video ended, closed. */
    public void show(Activity activity) {
        ATAdInfo shown = loaded;
        AdStandIn.showFullScreen(activity, "TopOn interstitial", () -> listener.onInterstitialAdClose(shown),
                () -> listener.onInterstitialAdShow(shown),
                () -> listener.onInterstitialAdVideoStart(shown),
                () -> listener.onInterstitialAdVideoEnd(shown));
    }
}
