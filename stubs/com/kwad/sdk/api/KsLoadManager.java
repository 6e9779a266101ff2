// Stand-in for the Kuaishou ads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

/**
 * Every load in this stub succeeds and posts freshly made ads back, ignoring the position id and
 * never calling onError, unlike the Kuaishou SDK, which requests ads over the network and can
 * fail.
 */
public class KsLoadManager {
    KsLoadManager() {
    }

    /** Loads as many feed ads as the scene asks for. */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(new KsFeedAd());
        }
        AdStandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
        AdStandIn.post(() -> listener.onFullScreenVideoResult(ads));
        AdStandIn.post(() -> listener.onFullScreenVideoAdLoad(ads));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsSplashScreenAd ad = new KsSplashScreenAd();
        AdStandIn.post(() -> listener.onSplashScreenAdLoad(ad));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        AdStandIn.post(() -> listener.onRewardVideoAdLoad(ads));
    }

    public interface FeedAdListener {
        void onFeedAdLoad(List<KsFeedAd> ads);

        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        /** The ads are known (not yet cached). */
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        /** The ads are ready to show. */
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onError(int code, String message);
    }

    public interface SplashScreenAdListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);

        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onError(int code, String message);
    }
}
