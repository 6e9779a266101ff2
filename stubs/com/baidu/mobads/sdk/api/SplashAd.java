// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(listener::onADLoaded);
    }

    public String getECPMLevel() {
        return BDAdConfig.ECPM_LEVEL;
    }

    /** Shows the splash in the container, then it ends as a finished countdown would. */
    public void show(ViewGroup container) {
        view = AdStandIn.placeholder(context, "Baidu splash");
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        AdStandIn.post(listener::onAdPresent);
        AdStandIn.post(listener::onAdExposed);
        AdStandIn.post(() -> {
            destroy();
            listener.onAdDismissed();
        });
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
