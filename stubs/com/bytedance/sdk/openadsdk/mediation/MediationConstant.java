// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): mediation constants.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    /** A custom adapter's answer to whether its ad can be shown. */
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
