// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): base of one ad a custom feed adapter loaded.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import java.util.Map;

import standin.ads.AdPlaceholder;

public abstract class MediationCustomNativeAd {
    /** What the mediation stand-in hears from the ad. */
    public interface Events {
        void onRenderSuccess(float width, float height);

        void onRenderFail(View view, int code, String message);

        void onShow();

        void onClick();
    }

    private Events events;
    private double biddingPrice;
    private Map<String, Object> mediaExtraInfo;

    /** Called by the mediation stand-in. */
    public final void setEvents(Events events) {
        this.events = events;
    }

    public final void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public final double getBiddingPrice() {
        return biddingPrice;
    }

    public final void setMediaExtraInfo(Map<String, Object> info) {
        mediaExtraInfo = info;
    }

    /** A template ad renders here and answers with callRenderSuccess or callRenderFail. */
    public void render() {
    }

    /** A template ad's view. */
    public View getExpressView() {
        return null;
    }

    public void onDestroy() {
    }

    public final void callRenderSuccess(float width, float height) {
        AdPlaceholder.post(() -> {
            if (events != null) {
                events.onRenderSuccess(width, height);
            }
        });
    }

    public final void callRenderFail(View view, int code, String message) {
        AdPlaceholder.post(() -> {
            if (events != null) {
                events.onRenderFail(view, code, message);
            }
        });
    }

    public final void callAdShow() {
        AdPlaceholder.post(() -> {
            if (events != null) {
                events.onShow();
            }
        });
    }

    public final void callAdClick() {
        AdPlaceholder.post(() -> {
            if (events != null) {
                events.onClick();
            }
        });
    }
}
