// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): a feed ad, a template rendered as
// a placeholder, or the ad a custom feed adapter loaded.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdPlaceholder;

/**
 * In the SDK, TTFeedAd is an interface whose ads come from the ad networks. This stub's ad is one
 * of two things: a placeholder view that reports render and show but never a click, or a wrapper
 * that passes a custom feed adapter's render, show and click events to the app's render listener.
 */
public class TTFeedAd {
    private static final String FORMAT = "feed";

    private final AdSlot slot;
    private final MediationCustomNativeAd nativeAd;
    private final View view;
    private final MediationNativeManager manager;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTFeedAd(Context context, AdSlot slot, MediationCustomNativeLoader loader, MediationCustomNativeAd nativeAd) {
        this.slot = slot;
        this.nativeAd = nativeAd;
        if (nativeAd == null) {
            view = AdPlaceholder.view(context, "CSJ feed", AdPlaceholder.CSJ_COLOR);
            MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, null, 0);
            manager = new MediationNativeManager(ecpm, AdNativeStandIn.loaded(ecpm), () -> AdPlaceholder.remove(view),
                    true);
        } else {
            view = null;
            MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, loader, nativeAd.getBiddingPrice());
            manager = new MediationNativeManager(ecpm, AdNativeStandIn.loaded(ecpm), nativeAd::onDestroy,
                    loader.isExpressRender());
            nativeAd.setEvents(new MediationCustomNativeAd.Events() {
                @Override
                public void onRenderSuccess(float width, float height) {
                    if (renderListener != null) {
                        renderListener.onRenderSuccess(getAdView(), width, height, true);
                    }
                }

                @Override
                public void onRenderFail(View failed, int code, String message) {
                    if (renderListener != null) {
                        renderListener.onRenderFail(failed, message, code);
                    }
                }

                @Override
                public void onShow() {
                    if (renderListener != null) {
                        renderListener.onAdShow();
                    }
                }

                @Override
                public void onClick() {
                    if (renderListener != null) {
                        renderListener.onAdClick();
                    }
                }
            });
        }
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    /** The template's view (null until a custom adapter's template has one). */
    public View getAdView() {
        return nativeAd == null ? view : nativeAd.getExpressView();
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /** Renders the template: onRenderSuccess, then onAdShow once its view is on screen. */
    public void render() {
        if (nativeAd != null) {
            nativeAd.render();
            return;
        }
        AdPlaceholder.post(() -> {
            if (renderListener == null) {
                return;
            }
            renderListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(),
                    slot.getExpressViewAcceptedHeight(), true);
            AdPlaceholder.whenOnScreen(view, () -> renderListener.onAdShow());
        });
    }

    /** The "not interested" menu's callback; the placeholder has no menu to open. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The callback is only stored here and nothing calls it. The SDK calls it when the user
        // picks a "not interested" reason.
        dislikeCallback = callback;
    }

    public void destroy() {
        manager.destroy();
    }

    /** A custom adapter's load: its ads become feed ads, handed to onFeedAdLoad. */
    static MediationCustomBaseLoader.Events customEvents(Context context, AdSlot slot, MediationCustomNativeLoader loader,
                                                         TTAdNative.FeedAdListener loadListener) {
        return new MediationCustomBaseLoader.Events() {
            @Override
            public void onLoadSuccess(double price, List<MediationCustomNativeAd> nativeAds) {
                List<TTFeedAd> ads = new ArrayList<>();
                for (MediationCustomNativeAd nativeAd : nativeAds) {
                    ads.add(new TTFeedAd(context, slot, loader, nativeAd));
                }
                loadListener.onFeedAdLoad(ads);
                AdNativeStandIn.won(loader, price);
            }

            @Override
            public void onLoadFail(int code, String message) {
                loadListener.onError(code, message);
            }
        };
    }
}
