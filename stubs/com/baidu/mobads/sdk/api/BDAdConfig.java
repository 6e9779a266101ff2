// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.AdStandIn;

public class BDAdConfig {
    /** The eCPM level every stand-in ad reports (no bidding happens). */
    static final String ECPM_LEVEL = "10";

    private final Context context;

    private BDAdConfig(Context context) {
        this.context = context;
    }

    /** Succeeds at once; from here on full-screen ads show over the resumed activity. */
    public void init() {
        AdStandIn.trackActivities(context);
    }

    /** App id and extra parameters only matter to Baidu's servers: not kept. */
    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context);
        }
    }
}
