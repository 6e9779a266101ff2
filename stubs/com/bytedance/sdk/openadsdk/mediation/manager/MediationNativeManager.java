// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): mediation facts of one loaded feed ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;

public class MediationNativeManager extends MediationBaseManager {
    private final boolean express;

    public MediationNativeManager(MediationAdEcpmInfo showEcpm, List<MediationAdLoadInfo> adLoadInfo, Runnable onDestroy,
                                  boolean express) {
        super(showEcpm, adLoadInfo, onDestroy);
        this.express = express;
    }

    /** Whether the ad is a template the SDK renders (else the app renders it from its parts). */
    public boolean isExpress() {
        return express;
    }
}
