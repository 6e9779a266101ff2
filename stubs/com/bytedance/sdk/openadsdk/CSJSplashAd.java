// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): a splash. Its view is a container
// the app puts on screen; there it shows a placeholder that closes after a countdown, or the custom adapter's splash.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

import standin.ads.AdPlaceholder;

/**
 * The placeholder splash never reports a click and always closes with CLOSE_TYPE_COUNTDOWN_OVER
 * after a fixed delay, and a custom adapter's close gets that same type, whereas the SDK's splash
 * also reports a skip or click close with a type of its own.
 */
public class CSJSplashAd {
    /** onSplashAdClose's close type: the countdown ran out (or the custom adapter's splash was dismissed). */
    public static final int CLOSE_TYPE_COUNTDOWN_OVER = 1;
    private static final String FORMAT = "splash";

    private final AdSlot slot;
    private final MediationCustomSplashLoader loader;
    private final FrameLayout view;
    private MediationBaseManager manager;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot, MediationCustomSplashLoader loader) {
        this.slot = slot;
        this.loader = loader;
        view = new FrameLayout(context);
        if (loader == null) {
            MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, null, 0);
            manager = new MediationBaseManager(ecpm, AdNativeStandIn.loaded(ecpm), null);
            view.setBackgroundColor(AdPlaceholder.CSJ_COLOR);
            AdPlaceholder.fill(view, context, "CSJ splash");
        }
        AdPlaceholder.whenOnScreen(view, this::present);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** On screen: onSplashAdShow, and onSplashAdClose when the countdown ends. */
    private void present() {
        if (loader != null) {
            loader.showAd(view);
            return;
        }
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        AdPlaceholder.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_TYPE_COUNTDOWN_OVER);
            }
        }, AdPlaceholder.SHOW_MILLIS);
    }

    MediationCustomBaseLoader.Events customEvents(TTAdNative.CSJSplashAdListener loadListener) {
        return new MediationCustomBaseLoader.Events() {
            @Override
            public void onLoadSuccess(double price, List<MediationCustomNativeAd> nativeAds) {
                MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, FORMAT, loader, price);
                manager = new MediationBaseManager(ecpm, AdNativeStandIn.loaded(ecpm), loader::onDestroy);
                loadListener.onSplashLoadSuccess(CSJSplashAd.this);
                loadListener.onSplashRenderSuccess(CSJSplashAd.this);
                AdNativeStandIn.won(loader, price);
            }

            @Override
            public void onLoadFail(int code, String message) {
                loadListener.onSplashLoadFail(new CSJAdError(code, message));
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNTDOWN_OVER);
                }
            }
        };
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
