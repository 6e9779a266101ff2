// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

/** One loaded express ad; render() builds its view. */
public class ExpressResponse {
    private final Context context;
    private View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public String getECPMLevel() {
        return BDAdConfig.ECPM_LEVEL;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /** Builds the view (onAdRenderSuccess); onAdExposed once it is on screen. */
    public void render() {
        view = AdStandIn.placeholder(context, "Baidu express");
        if (listener != null) {
            AdStandIn.post(() -> listener.onAdRenderSuccess(view, 0, 0));
            AdStandIn.whenAttached(view, listener::onAdExposed);
        }
    }

    public View getExpressAdView() {
        return view;
    }

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }
}
