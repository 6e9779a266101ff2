// Stand-in for the Kuaishou ads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    /** The price every stand-in ad reports (no bidding happens). */
    static final int ECPM = 10;

    private static KsLoadManager loadManager;

    /** Succeeds at once; the load manager is there from then on (null before, as in the SDK). */
    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
