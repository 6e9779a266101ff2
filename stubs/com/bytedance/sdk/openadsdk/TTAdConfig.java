// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): the SDK's init settings.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/**
 * Of the settings kept, only the mediation settings can be read back in this stub; the SDK's
 * TTAdConfig also has getters for the app id, app name and the rest.
 */
public final class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final int[] directDownloadNetworkType;
    private final boolean supportMultiProcess;
    private final TTCustomController customController;
    private final boolean useMediation;
    private final MediationConfig mediationConfig;
    private final int themeStatus;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        supportMultiProcess = builder.supportMultiProcess;
        customController = builder.customController;
        useMediation = builder.useMediation;
        mediationConfig = builder.mediationConfig;
        themeStatus = builder.themeStatus;
    }

    /** The mediation settings, when mediation is in use. */
    public MediationConfig getMediationConfig() {
        return useMediation ? mediationConfig : null;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private TTCustomController customController;
        private boolean useMediation;
        private MediationConfig mediationConfig;
        private int themeStatus;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            customController = controller;
            return this;
        }

        public Builder useMediation(boolean use) {
            useMediation = use;
            return this;
        }

        public Builder setMediationConfig(MediationConfig config) {
            mediationConfig = config;
            return this;
        }

        public Builder themeStatus(int status) {
            themeStatus = status;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
