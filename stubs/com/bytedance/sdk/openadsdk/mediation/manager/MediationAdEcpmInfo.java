// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): which network/slot/price an ad came from.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

public final class MediationAdEcpmInfo {
    private final String sdkName;
    private final String customSdkName;
    private final String slotId;
    private final String ecpm;
    private final int reqBiddingType;
    private final String requestId;
    private final String ritType;

    public MediationAdEcpmInfo(String sdkName, String customSdkName, String slotId, String ecpm, int reqBiddingType,
                               String requestId, String ritType) {
        this.sdkName = sdkName;
        this.customSdkName = customSdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.reqBiddingType = reqBiddingType;
        this.requestId = requestId;
        this.ritType = ritType;
    }

    public String getSdkName() {
        return sdkName;
    }

    /** The custom adapter's name when the ad came through one, else null. */
    public String getCustomSdkName() {
        return customSdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    /** The price in fen, as text. */
    public String getEcpm() {
        return ecpm;
    }

    /** 0 waterfall, 1 client bidding, 2 server bidding. */
    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRitType() {
        return ritType;
    }

    /** No error: the ad was shown. */
    public String getErrorMsg() {
        return null;
    }

    // No mediation server here: no A/B test, scenario, segment, channels or custom data come with an ad.
    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public Map<String, String> getCustomData() {
        return null;
    }
}
