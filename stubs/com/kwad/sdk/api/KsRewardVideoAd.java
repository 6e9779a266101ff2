// Stand-in for the Kuaishou ads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public int getECPM() {
        return KsAdSDK.ECPM;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays over the activity: started, reward verified, page dismissed. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, "Kuaishou reward video", listener::onPageDismiss,
                listener::onVideoPlayStart, listener::onRewardVerify);
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onAdClicked();

        void onRewardVerify();

        void onPageDismiss();
    }
}
