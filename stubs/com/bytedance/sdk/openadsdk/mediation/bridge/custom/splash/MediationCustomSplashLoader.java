// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): base of a custom splash adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomBaseLoader {
    /** Shows the adapter's splash in the container the app put the splash view in. */
    public abstract void showAd(ViewGroup container);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    /** The adapter's ad loaded at this price (fen). */
    public final void callLoadSuccess(double price) {
        emit(e -> e.onLoadSuccess(price, null));
    }

    public final void callSplashAdShow() {
        emit(Events::onShow);
    }

    public final void callSplashAdClicked() {
        emit(Events::onClick);
    }

    public final void callSplashAdDismiss() {
        emit(Events::onClose);
    }
}
