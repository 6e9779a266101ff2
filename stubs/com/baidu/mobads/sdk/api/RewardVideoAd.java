// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.AdStandIn;

public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(listener::onAdLoaded);
    }

    public String getECPMLevel() {
        return BDAdConfig.ECPM_LEVEL;
    }

    /** Plays over the resumed activity: shown, completed, reward verified, closed. */
    public void show() {
        AdStandIn.showFullScreen(AdStandIn.host(context), "Baidu reward", () -> listener.onAdClose(1f),
                listener::onAdShow, listener::playCompletion, () -> listener.onRewardVerify(true));
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float progress);

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onAdClose(float progress);
    }
}
