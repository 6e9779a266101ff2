// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/** What filled a placement. Stand-in ads come from no network (firm id 0) at a fixed eCPM. */
public class ATAdInfo {
    private static final double ECPM = 10.0;

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ECPM;
    }

    public Map<String, Object> getExtInfoMap() {
        return new HashMap<>();
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=0, networkPlacementId=" + placementId + ", ecpm=" + ECPM + "}";
    }
}
