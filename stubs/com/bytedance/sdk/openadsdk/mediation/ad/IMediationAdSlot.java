// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): mediation settings of an ad request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationAdSlot {
    boolean isMuted();
}
