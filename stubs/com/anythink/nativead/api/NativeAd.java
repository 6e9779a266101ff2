// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

/** A loaded native ad: rendered into an ATNativeAdView; once prepared and on screen it is impressed. */
public class NativeAd {
    private final Context context;
    final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;

    NativeAd(Context context, ATAdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    /** Puts the placeholder in the view (the stand-in has no self-render view to use). */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(AdStandIn.placeholder(context, "TopOn native"));
    }

    public void prepare(ATNativeAdView view, View prepareInfo) {
        AdStandIn.whenAttached(view, () -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, adInfo);
            }
        });
    }

    /** Sends no more events. */
    public void destory() {
        eventListener = null;
    }
}
