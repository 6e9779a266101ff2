// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): a template (banner) ad whose view
// is a placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.ads.AdPlaceholder;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final View view;
    private final MediationBaseManager manager;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = AdPlaceholder.view(context, "CSJ banner", AdPlaceholder.CSJ_COLOR);
        MediationAdEcpmInfo ecpm = AdNativeStandIn.ecpm(slot, "banner", null, 0);
        manager = new MediationBaseManager(ecpm, AdNativeStandIn.loaded(ecpm), null);
    }

    public View getExpressAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Renders the template: onRenderSuccess, then onAdShow once its view is on screen. */
    public void render() {
        AdPlaceholder.post(() -> {
            if (interactionListener == null) {
                return;
            }
            interactionListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(),
                    slot.getExpressViewAcceptedHeight());
            AdPlaceholder.whenOnScreen(view, () -> interactionListener.onAdShow(view, 0));
        });
    }

    /** The "not interested" menu's callback; the placeholder has no menu to open. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void destroy() {
        AdPlaceholder.remove(view);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
