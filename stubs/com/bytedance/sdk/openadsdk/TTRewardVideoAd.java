// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): a reward video, shown as a
// full-screen placeholder, or through the custom adapter it was loaded by.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

import standin.ads.AdPlaceholder;

/**
 * In the SDK a video plays until the user closes it. This placeholder ends itself after a fixed
 * time and always grants the reward, and it never reports a skip, a click or a video error.
 */
public class TTRewardVideoAd {
    private static final String FORMAT = "reward_video";

    private final AdSlot slot;
    private final MediationCustomRewardVideoLoader loader;
    private MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot, MediationCustomRewardVideoLoader loader) {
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

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad: onAdShow; when the "video" ends onVideoComplete, onRewardArrived(true, ..), then onAdClose.
     * Through a custom adapter the adapter's own events arrive in that order.
     */
    public void showRewardVideoAd(Activity activity) {
        if (loader != null) {
            loader.showAd(activity);
            return;
        }
        View view = AdPlaceholder.cover(activity, "CSJ reward video", AdPlaceholder.CSJ_COLOR);
        AdPlaceholder.post(() -> listener.onAdShow());
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete();
            // The placeholder's reward is always valid, with type 0 and an empty Bundle where the
            // SDK would pass the reward's amount and name.
            listener.onRewardArrived(true, 0, new Bundle());
            AdPlaceholder.remove(view);
            listener.onAdClose();
        }, AdPlaceholder.SHOW_MILLIS);
    }

    MediationCustomBaseLoader.Events customEvents(TTAdNative.RewardVideoAdListener loadListener) {
        return new MediationCustomBaseLoader.Events() {
            @Override
            public void onLoadSuccess(double price, List<MediationCustomNativeAd> nativeAds) {
                MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, loader, price);
                manager = new MediationBaseManager(ecpm, AdNativeStandIn.loaded(ecpm), loader::onDestroy);
                loadListener.onRewardVideoAdLoad(TTRewardVideoAd.this);
                AdNativeStandIn.won(loader, price);
            }

            @Override
            public void onLoadFail(int code, String message) {
                loadListener.onError(code, message);
            }

            @Override
            public void onVideoCached() {
                loadListener.onRewardVideoCached(TTRewardVideoAd.this);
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
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onRewardVerify(MediationRewardItem item) {
                if (listener != null) {
                    listener.onRewardArrived(item.rewardVerify(), 0, new Bundle());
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

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        /** Superseded by onRewardArrived; the stand-in calls only that. */
        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
