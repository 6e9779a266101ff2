// Stand-in for Tencent's GDT/YLH ad SDK (not available here): an interstitial shown as a full-screen placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import standin.ads.AdPlaceholder;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;
    private int bidEcpm = -1;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, Object> loadParams, String token) {
        this.listener = listener;
    }

    /** Loads: onADReceive, onVideoCached, onRenderSuccess. */
    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    /** Shows: onADOpened, onADExposure, and onADClosed when it closes after a moment (or on close()). */
    public void show(Activity activity) {
        shown = AdPlaceholder.cover(activity, "GDT interstitial", AdPlaceholder.GDT_COLOR);
        View thisShow = shown;
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            AdPlaceholder.postDelayed(() -> {
                if (shown == thisShow) {
                    close();
                }
            }, AdPlaceholder.SHOW_MILLIS);
        });
    }

    public void close() {
        if (shown == null) {
            return;
        }
        AdPlaceholder.remove(shown);
        shown = null;
        if (listener != null) {
            listener.onADClosed();
        }
    }

    /** The ad's eCPM (fen): the bid it was shown at once one is set (setBidECPM), else the stand-in's fixed one. */
    public int getECPM() {
        return bidEcpm >= 0 ? bidEcpm : AdPlaceholder.ECPM;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public void destroy() {
        if (shown != null) {
            AdPlaceholder.remove(shown);
            shown = null;
        }
        listener = null;
    }
}
