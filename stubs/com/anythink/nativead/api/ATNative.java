// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

import standin.AdStandIn;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /**
     * Every request fills here and onNativeAdLoadFail is never called, unlike TopOn, where a
     * request can fail with no fill.
     */
    public void makeAdRequest() {
        AdStandIn.post(() -> {
            loaded = new NativeAd(context, new ATAdInfo(placementId));
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        return loaded;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded == null ? null : loaded.adInfo);
    }
}
