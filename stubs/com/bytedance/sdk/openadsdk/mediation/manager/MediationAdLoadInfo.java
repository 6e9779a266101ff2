// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): how one network's load went.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdLoadInfo {
    private final String mediationRit;
    private final String adnName;
    private final String adType;
    private final int errCode;
    private final String errMsg;

    public MediationAdLoadInfo(String mediationRit, String adnName, String adType, int errCode, String errMsg) {
        this.mediationRit = mediationRit;
        this.adnName = adnName;
        this.adType = adType;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getMediationRit() {
        return mediationRit;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getAdType() {
        return adType;
    }

    /** 0 when that network loaded. */
    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
