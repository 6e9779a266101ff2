// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): the SDK-wide mediation settings.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public final class IMediationManager {
    private MediationConfigUserInfoForSegment userInfo;

    /** The user's traffic-segment info, for the mediation server's segment rules (none here). */
    public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
        this.userInfo = userInfo;
    }
}
