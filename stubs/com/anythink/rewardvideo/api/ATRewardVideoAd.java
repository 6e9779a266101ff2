// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

import standin.AdStandIn;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /**
     * Every load fills here and onRewardedVideoAdFailed is never called, unlike TopOn, where a
     * load can fail when no network fills.
     */
    public void load() {
        AdStandIn.post(() -> {
            loaded = new ATAdInfo(placementId);
            listener.onRewardedVideoAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    /** Plays over the activity: started, ended, rewarded, closed. */
    public void show(Activity activity) {
        ATAdInfo shown = loaded;
        AdStandIn.showFullScreen(activity, "TopOn reward", () -> listener.onRewardedVideoAdClosed(shown),
                () -> listener.onRewardedVideoAdPlayStart(shown),
                () -> listener.onRewardedVideoAdPlayEnd(shown),
                () -> listener.onReward(shown));
    }
}
