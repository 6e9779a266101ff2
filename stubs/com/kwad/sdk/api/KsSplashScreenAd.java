// Stand-in for the Kuaishou ads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public int getECPM() {
        return KsAdSDK.ECPM;
    }

    /** The splash view: once on screen it starts, then ends as a finished countdown would and leaves. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdStandIn.placeholder(context, "Kuaishou splash");
        AdStandIn.whenAttached(view, () -> {
            listener.onAdShowStart();
            AdStandIn.post(() -> {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdShowEnd();
            });
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdClicked();

        void onAdShowEnd();

        void onSkippedAd();

        void onAdShowError(int code, String message);
    }
}
