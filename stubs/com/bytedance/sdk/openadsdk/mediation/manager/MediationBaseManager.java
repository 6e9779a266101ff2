// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): mediation facts of one loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private final List<MediationAdLoadInfo> adLoadInfo;
    private final Runnable onDestroy;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm, List<MediationAdLoadInfo> adLoadInfo, Runnable onDestroy) {
        this.showEcpm = showEcpm;
        this.adLoadInfo = adLoadInfo;
        this.onDestroy = onDestroy;
    }

    /** The network, slot and price of the ad that is (or will be) shown. */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** One entry per network tried for this load. */
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return adLoadInfo;
    }

    public void destroy() {
        if (onDestroy != null) {
            onDestroy.run();
        }
    }
}
