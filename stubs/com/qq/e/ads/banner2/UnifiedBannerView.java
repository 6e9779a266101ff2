// Stand-in for Tencent's GDT/YLH ad SDK (not available here): a banner that loads a placeholder, no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.ads.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(AdPlaceholder.GDT_COLOR);
    }

    /** Loads a banner: onADReceive, then onADExposure once the banner is on screen. */
    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            AdPlaceholder.fill(this, getContext(), "GDT banner");
            listener.onADReceive();
            AdPlaceholder.whenOnScreen(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
