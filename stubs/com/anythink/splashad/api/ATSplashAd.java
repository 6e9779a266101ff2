// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

import standin.AdStandIn;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdInfo loaded;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
            String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /** Loads in time (not a timeout). */
    public void loadAd() {
        AdStandIn.post(() -> {
            loaded = new ATAdInfo(placementId);
            listener.onAdLoaded(false);
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    /** Shows the splash in the container: shown, then dismissed as a finished countdown would. */
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo shown = loaded;
        View view = AdStandIn.placeholder(activity, "TopOn splash");
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        AdStandIn.post(() -> listener.onAdShow(shown));
        AdStandIn.post(() -> {
            container.removeView(view);
            listener.onAdDismiss(shown, null);
        });
    }
}
