// Stand-in for Tencent's GDT/YLH ad SDK (not available here): a reward video shown as a full-screen placeholder.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

import standin.ads.AdPlaceholder;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private int bidEcpm = -1;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    /** Loads: onADLoad, onVideoCached. */
    public void loadAD() {
        AdPlaceholder.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Shows: onADShow, onADExpose; when the "video" ends onVideoComplete, onReward, then onADClose. */
    public void showAD(Activity activity) {
        View view = AdPlaceholder.cover(activity, "GDT reward video", AdPlaceholder.GDT_COLOR);
        AdPlaceholder.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            AdPlaceholder.remove(view);
            listener.onADClose();
        }, AdPlaceholder.SHOW_MILLIS);
    }

    /** The ad's eCPM (fen): the bid it was shown at once one is set (setBidECPM), else the stand-in's fixed one. */
    public int getECPM() {
        return bidEcpm >= 0 ? bidEcpm : AdPlaceholder.ECPM;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }
}
