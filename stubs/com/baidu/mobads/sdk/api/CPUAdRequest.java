// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

/** Content-feed request settings only matter to Baidu's servers: not kept. */
public class CPUAdRequest {
    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
