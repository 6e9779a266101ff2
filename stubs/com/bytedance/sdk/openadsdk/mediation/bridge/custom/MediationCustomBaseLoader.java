// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): what the custom-adapter loaders share,
// and their line back to the mediation stand-in (every call* arrives there on the main looper).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import standin.ads.AdPlaceholder;

public abstract class MediationCustomBaseLoader {
    /** What the mediation stand-in hears from a custom adapter. */
    public interface Events {
        void onLoadSuccess(double price, List<MediationCustomNativeAd> nativeAds);

        void onLoadFail(int code, String message);

        default void onVideoCached() {
        }

        default void onShow() {
        }

        default void onClick() {
        }

        default void onVideoComplete() {
        }

        default void onRewardVerify(MediationRewardItem item) {
        }

        default void onClose() {
        }
    }

    private Events events;
    private AdSlot adSlot;
    private MediationCustomServiceConfig serviceConfig;
    private int biddingType;

    /** Called by the mediation stand-in: loads through this adapter, its events going to events. */
    public final void start(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig, int biddingType,
                            Events events) {
        this.events = events;
        this.adSlot = adSlot;
        this.serviceConfig = serviceConfig;
        this.biddingType = biddingType;
        load(context, adSlot, serviceConfig);
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    /** 0 waterfall, 1 client bidding, 2 server bidding. */
    public int getBiddingType() {
        return biddingType;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public MediationCustomServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    /** Told to bidding adapters once the auction is decided. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void callLoadFail(int code, String message) {
        emit(e -> e.onLoadFail(code, message));
    }

    protected final void emit(Consumer<Events> event) {
        AdPlaceholder.post(() -> {
            if (events != null) {
                event.accept(events);
            }
        });
    }
}
