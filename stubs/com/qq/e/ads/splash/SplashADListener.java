// Stand-in for Tencent's GDT/YLH ad SDK (not available here): splash events.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    /** expireTimestamp is on the SystemClock.elapsedRealtime() clock. */
    void onADLoaded(long expireTimestamp);
}
