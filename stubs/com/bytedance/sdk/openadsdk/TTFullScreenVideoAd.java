// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): a full-screen video, shown as a
// full-screen placeholder, or through the custom (interstitial) adapter it was loaded by.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

import standin.ads.AdPlaceholder;

/**
 * In the SDK a video plays until the user closes it. This placeholder closes itself after a fixed
 * time and never reports a skip or a click.
 */
public class TTFullScreenVideoAd {
    private static final String FORMAT = "full_screen_video";

    private final AdSlot slot;
    private final MediationCustomInterstitialLoader loader;
    private MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot, MediationCustomInterstitialLoader loader) {
        this.slot = slot;
        this.loader = loader;
        if (loader == null) {
            MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, null, 0);
            manager = new MediationBaseManager(ecpm, AdNativeStandIn.loaded(ecpm), null);
        }
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShow; when the "video" ends onVideoComplete, then onAdClose. */
    public void showFullScreenVideoAd(Activity activity) {
        if (loader != null) {
            loader.showAd(activity);
            return;
        }
        View view = AdPlaceholder.cover(activity, "CSJ full-screen video", AdPlaceholder.CSJ_COLOR);
        AdPlaceholder.post(() -> listener.onAdShow());
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete();
            AdPlaceholder.remove(view);
            listener.onAdClose();
        }, AdPlaceholder.SHOW_MILLIS);
    }

    MediationCustomBaseLoader.Events customEvents(TTAdNative.FullScreenVideoAdListener loadListener) {
        return new MediationCustomBaseLoader.Events() {
            @Override
            public void onLoadSuccess(double price, List<MediationCustomNativeAd> nativeAds) {
                MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, loader, price);
                manager = new MediationBaseManager(ecpm, AdNativeStandIn.loaded(ecpm), loader::onDestroy);
                loadListener.onFullScreenVideoAdLoad(TTFullScreenVideoAd.this);
                // The cached event follows the load at once, because the stub has no video to
                // download. The SDK reports it once the video is cached.
                loadListener.onFullScreenVideoCached(TTFullScreenVideoAd.this);
                AdNativeStandIn.won(loader, price);
            }

            @Override
            public void onLoadFail(int code, String message) {
                loadListener.onError(code, message);
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        };
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
