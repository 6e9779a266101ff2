// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): base of a custom interstitial adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    /** The adapter's ad loaded at this price (fen). */
    public final void callLoadSuccess(double price) {
        emit(e -> e.onLoadSuccess(price, null));
    }

    // The app's full-screen listener has no "opened" or "left the app" event: these go nowhere.
    public final void callInterstitialAdOpened() {
    }

    public final void callInterstitialShow() {
        emit(Events::onShow);
    }

    public final void callInterstitialAdClick() {
        emit(Events::onClick);
    }

    public final void callInterstitialAdLeftApplication() {
    }

    public final void callInterstitialClosed() {
        emit(Events::onClose);
    }
}
