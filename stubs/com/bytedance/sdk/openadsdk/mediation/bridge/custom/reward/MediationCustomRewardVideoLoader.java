// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): base of a custom reward-video adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/**
 * Only the reward item's verify flag reaches the app's listener, with type 0 and an empty Bundle,
 * unlike the real SDK.
 */
public abstract class MediationCustomRewardVideoLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    /** The adapter's ad loaded at this price (fen). */
    public final void callLoadSuccess(double price) {
        emit(e -> e.onLoadSuccess(price, null));
    }

    public final void callAdVideoCache() {
        emit(Events::onVideoCached);
    }

    public final void callRewardVideoAdShow() {
        emit(Events::onShow);
    }

    public final void callRewardVideoAdClick() {
        emit(Events::onClick);
    }

    public final void callRewardVideoComplete() {
        emit(Events::onVideoComplete);
    }

    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        emit(e -> e.onRewardVerify(item));
    }

    public final void callRewardVideoAdClosed() {
        emit(Events::onClose);
    }
}
