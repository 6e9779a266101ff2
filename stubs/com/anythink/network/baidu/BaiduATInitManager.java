// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.network.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;

/** TopOn's Baidu adapter: the config builder is only recorded. */
public class BaiduATInitManager {
    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();

    BDAdConfig.Builder builder;

    public static BaiduATInitManager getInstance() {
        return INSTANCE;
    }

    public void setBDAdConfigBuilder(BDAdConfig.Builder builder) {
        this.builder = builder;
    }
}
