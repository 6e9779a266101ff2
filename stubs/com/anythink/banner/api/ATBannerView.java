// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AdStandIn;

/** Holds the banner; it is shown (impression) once loaded and on screen. No auto-refresh. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            ATAdInfo adInfo = new ATAdInfo(placementId);
            loaded = adInfo;
            removeAllViews();
            addView(AdStandIn.placeholder(getContext(), "TopOn banner"));
            listener.onBannerLoaded();
            AdStandIn.whenAttached(this, () -> listener.onBannerShow(adInfo));
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void destroy() {
        removeAllViews();
        loaded = null;
    }
}
