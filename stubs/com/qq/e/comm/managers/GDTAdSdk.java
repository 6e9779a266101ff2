// Stand-in for Tencent's GDT/YLH ad SDK (not available here): init records the app id; no network.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        // The buyer id identifies this install to S2S bidding: made once per process here.
        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId(Map<String, Object> extra) {
            return buyerId;
        }

        /** SDK information for a server-side bid request on the placement: the stand-in has none. */
        public String getSDKInfo(String placementId) {
            return "";
        }
    }
}
