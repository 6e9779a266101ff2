// Stand-in for Tencent's GDT/YLH ad SDK (not available here): a splash shown as a placeholder in the container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import standin.ads.AdPlaceholder;

public class SplashAD {
    /** How long a fetched splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private int bidEcpm = -1;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
    }

    /** Fetches without showing: onADLoaded with the time the ad expires. */
    public void fetchAdOnly() {
        AdPlaceholder.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS));
    }

    /** Shows in the container: onADPresent, onADExposure, onADTick, and onADDismissed when the countdown ends. */
    public void showAd(ViewGroup container) {
        container.addView(AdPlaceholder.view(context, "GDT splash", AdPlaceholder.GDT_COLOR),
                new ViewGroup.LayoutParams(-1, -1));
        AdPlaceholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(AdPlaceholder.SHOW_MILLIS);
        });
        AdPlaceholder.postDelayed(listener::onADDismissed, AdPlaceholder.SHOW_MILLIS);
    }

    /** The ad's eCPM (fen): the bid it was shown at once one is set (setBidECPM), else the stand-in's fixed one. */
    public int getECPM() {
        return bidEcpm >= 0 ? bidEcpm : AdPlaceholder.ECPM;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }
}
