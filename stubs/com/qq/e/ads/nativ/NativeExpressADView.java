// Stand-in for Tencent's GDT/YLH ad SDK (not available here): one template ad, rendered as a placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(AdPlaceholder.GDT_COLOR);
    }

    /** Renders: onRenderSuccess, then onADExposure once the view is on screen. */
    public void render() {
        AdPlaceholder.post(() -> {
            removeAllViews();
            AdPlaceholder.fill(this, getContext(), "GDT native express");
            listener.onRenderSuccess(this);
            AdPlaceholder.whenOnScreen(this, () -> listener.onADExposure(this));
        });
    }

    /** The ad's own eCPM (fen); the request names none, so the stand-in's fixed one. */
    public int getECPM() {
        return AdPlaceholder.ECPM;
    }
}
