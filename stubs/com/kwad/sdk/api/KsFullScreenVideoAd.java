// Stand-in for the Kuaishou ads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public int getECPM() {
        return KsAdSDK.ECPM;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays over the activity: started, ended, page dismissed. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, "Kuaishou full-screen video", listener::onPageDismiss,
                listener::onVideoPlayStart, listener::onVideoPlayEnd);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedVideo();

        void onAdClicked();

        void onPageDismiss();
    }
}
