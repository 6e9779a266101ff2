// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): what a custom adapter is told about its slot.
package com.bytedance.sdk.openadsdk.mediation.custom;

public final class MediationCustomServiceConfig {
    private final String adnNetworkSlotId;

    public MediationCustomServiceConfig(String adnNetworkSlotId) {
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    /** The slot id on the custom adapter's own network. */
    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
