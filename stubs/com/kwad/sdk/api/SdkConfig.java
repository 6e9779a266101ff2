// Stand-in for the Kuaishou ads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.kwad.sdk.api;

/** App id and debug flag only matter to Kuaishou's servers: not kept. */
public class SdkConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
