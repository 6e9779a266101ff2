// Stand-in for CSJ/Pangle's ad SDK (not available here): makes the loaders of ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    /** A loader; ads it loads are made with this context (an Activity where the app has one). */
    public TTAdNative createAdNative(Context context) {
        return new AdNativeStandIn(context != null ? context : TTAdSdk.context());
    }
}
