// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): the mediation. A load answers with
// the stand-in's own placeholder ad, or goes through the custom adapter the local config names for the code id
// (see MediationConfig.getCustomLocalConfig); no network either way.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import standin.ads.AdPlaceholder;

final class AdNativeStandIn implements TTAdNative {
    /** The SDK isn't started, or the custom adapter the local config names can't be made. */
    static final int ERROR_LOAD = 4001;
    static final String NETWORK = "pangle";
    static final String CUSTOM_NETWORK = "custom";

    private final Context context;

    AdNativeStandIn(Context context) {
        this.context = context;
    }

    /** Splash: onSplashLoadSuccess, onSplashRenderSuccess. */
    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        AdPlaceholder.post(() -> {
            JSONObject route;
            MediationCustomSplashLoader loader;
            try {
                route = route(slot);
                loader = make(route, MediationCustomSplashLoader.class);
            } catch (Exception e) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_LOAD, e.toString()));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot, loader);
            if (loader == null) {
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            } else {
                start(loader, route, slot, ad.customEvents(listener));
            }
        });
    }

    /** Feed: onFeedAdLoad with the slot's ad count of template ads. */
    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        AdPlaceholder.post(() -> {
            JSONObject route;
            MediationCustomNativeLoader loader;
            try {
                route = route(slot);
                loader = make(route, MediationCustomNativeLoader.class);
            } catch (Exception e) {
                listener.onError(ERROR_LOAD, e.toString());
                return;
            }
            if (loader == null) {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTFeedAd(context, slot, null, null));
                }
                listener.onFeedAdLoad(ads);
            } else {
                start(loader, route, slot, TTFeedAd.customEvents(context, slot, loader, listener));
            }
        });
    }

    /** Banner: onNativeExpressAdLoad with the slot's ad count of template ads (no custom adapters for banners). */
    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdPlaceholder.post(() -> {
            if (!TTAdSdk.isSdkReady()) {
                listener.onError(ERROR_LOAD, "TTAdSdk is not started");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Full-screen video: onFullScreenVideoAdLoad, onFullScreenVideoCached(ad). */
    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            JSONObject route;
            MediationCustomInterstitialLoader loader;
            try {
                route = route(slot);
                loader = make(route, MediationCustomInterstitialLoader.class);
            } catch (Exception e) {
                listener.onError(ERROR_LOAD, e.toString());
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot, loader);
            if (loader == null) {
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            } else {
                start(loader, route, slot, ad.customEvents(listener));
            }
        });
    }

    /** Reward video: onRewardVideoAdLoad, onRewardVideoCached(ad). */
    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            JSONObject route;
            MediationCustomRewardVideoLoader loader;
            try {
                route = route(slot);
                loader = make(route, MediationCustomRewardVideoLoader.class);
            } catch (Exception e) {
                listener.onError(ERROR_LOAD, e.toString());
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot, loader);
            if (loader == null) {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            } else {
                start(loader, route, slot, ad.customEvents(listener));
            }
        });
    }

    /** The local config's custom-adapter entry for the slot's code id, or null to load the stand-in's own ad. */
    private static JSONObject route(AdSlot slot) {
        if (!TTAdSdk.isSdkReady()) {
            throw new IllegalStateException("TTAdSdk is not started");
        }
        MediationConfig mediation = TTAdSdk.config().getMediationConfig();
        JSONObject local = mediation == null ? null : mediation.getCustomLocalConfig();
        return local == null || slot.getCodeId() == null ? null : local.optJSONObject(slot.getCodeId());
    }

    private static <T extends MediationCustomBaseLoader> T make(JSONObject route, Class<T> type)
            throws ReflectiveOperationException {
        if (route == null) {
            return null;
        }
        return Class.forName(route.optString("class_name")).asSubclass(type).getDeclaredConstructor().newInstance();
    }

    private void start(MediationCustomBaseLoader loader, JSONObject route, AdSlot slot,
                       MediationCustomBaseLoader.Events events) {
        loader.start(context, slot, new MediationCustomServiceConfig(route.optString("adn_slot_id")),
                route.optInt("bidding_type"), events);
    }

    /** A custom adapter's load won: bidding adapters hear they won at their own price (the only bid here). */
    static void won(MediationCustomBaseLoader loader, double price) {
        if (loader.getBiddingType() != 0) {
            loader.receiveBidResult(true, price, 0, null);
        }
    }

    /** The network, slot and price of an ad: the custom adapter's when it came through one, else the stand-in's. */
    static MediationAdEcpmInfo ecpm(AdSlot slot, String format, MediationCustomBaseLoader loader, double price) {
        String requestId = UUID.randomUUID().toString();
        if (loader == null) {
            return new MediationAdEcpmInfo(NETWORK, null, slot.getCodeId(), String.valueOf(AdPlaceholder.ECPM), 0,
                    requestId, format);
        }
        return new MediationAdEcpmInfo(CUSTOM_NETWORK, loader.getClass().getSimpleName(),
                loader.getServiceConfig().getADNNetworkSlotId(), String.valueOf(price), loader.getBiddingType(),
                requestId, format);
    }

    /** The load report of a load that one network answered. */
    static List<MediationAdLoadInfo> loaded(MediationAdEcpmInfo ecpm) {
        return Collections.singletonList(
                new MediationAdLoadInfo(ecpm.getSlotId(), ecpm.getSdkName(), ecpm.getRitType(), 0, null));
    }
}
