// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.AdStandIn;

public class FullScreenVideoAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every load succeeds here and onAdFailed is never called, unlike Baidu, where a load can
     * fail.
     */
    public void load() {
        AdStandIn.post(listener::onAdLoaded);
    }

    public String getECPMLevel() {
        return BDAdConfig.ECPM_LEVEL;
    }

    /** Plays over the resumed activity: shown, completed, closed. */
    public void show() {
        AdStandIn.showFullScreen(AdStandIn.host(context), "Baidu full-screen video", () -> listener.onAdClose(1f),
                listener::onAdShow, listener::playCompletion);
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float progress);

        void playCompletion();

        void onAdClose(float progress);
    }
}
