// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Init and settings are only recorded: there are no ad networks to set up. */
public class ATSDK {
    static String appId;
    static String appKey;
    static boolean networkLogDebug;
    static ATPrivacyConfig privacyConfig;
    static final Map<String, Object> customMap = new HashMap<>();
    static final List<String> forbiddenNetworkFirmIds = new ArrayList<>();
    static final Map<String, List<String>> filteredNetworkFirmIds = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void initCustomMap(Map<String, ?> map) {
        customMap.putAll(map);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
        privacyConfig = config;
    }

    public static void setForbidNetworkFirmIdList(List<String> networkFirmIds) {
        forbiddenNetworkFirmIds.clear();
        forbiddenNetworkFirmIds.addAll(networkFirmIds);
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {
        filteredNetworkFirmIds.put(placementId, new ArrayList<>(networkFirmIds));
    }

    /** Checks the integration of the networks' SDKs: there are none here. */
    public static void integrationChecking(Context context) {
    }

    /** Reports this device for TopOn's test mode, which needs its servers: never called back here. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }
}
