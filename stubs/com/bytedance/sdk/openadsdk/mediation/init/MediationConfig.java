// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): mediation settings given at init.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig {
    private final String publisherDid;
    private final boolean openAdnTest;
    private final JSONObject customLocalConfig;

    private MediationConfig(Builder builder) {
        publisherDid = builder.publisherDid;
        openAdnTest = builder.openAdnTest;
        customLocalConfig = builder.customLocalConfig;
    }

    /**
     * The local mediation config. The stand-in reads from it which ad code ids load through a custom adapter:
     * {"CODE_ID": {"class_name": "a MediationCustom*Loader subclass", "adn_slot_id": "..", "bidding_type": 0|1|2}}.
     */
    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    public static final class Builder {
        private String publisherDid;
        private boolean openAdnTest;
        private JSONObject customLocalConfig;

        public Builder setPublisherDid(String publisherDid) {
            this.publisherDid = publisherDid;
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            this.openAdnTest = openAdnTest;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject config) {
            customLocalConfig = config;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
