// Stand-in for Tencent's GDT/YLH ad SDK (not available here): one loaded self-rendered native ad.
package com.qq.e.ads.nativ;

import standin.ads.AdPlaceholder;

public final class NativeUnifiedADData {
    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** The ad's own eCPM (fen); the request names none, so the stand-in's fixed one. */
    public int getECPM() {
        return AdPlaceholder.ECPM;
    }

    /** Resumes video playback after the activity resumes; the placeholder has none. */
    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
