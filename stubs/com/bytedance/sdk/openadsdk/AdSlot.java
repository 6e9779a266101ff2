// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): an ad request.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

/**
 * Image height and orientation are kept here but have no getters in this stub, unlike the SDK's
 * AdSlot, which returns both.
 */
public final class AdSlot {
    private final String codeId;
    private final int adCount;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final int orientation;
    private final IMediationAdSlot mediationAdSlot;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        imgAcceptedWidth = builder.imgAcceptedWidth;
        imgAcceptedHeight = builder.imgAcceptedHeight;
        orientation = builder.orientation;
        mediationAdSlot = builder.mediationAdSlot;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** Template view width in dp; 0 when the request asks for no template. */
    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /** Template view height in dp; 0 lets the height follow the content. */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public IMediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private int orientation = TTAdConstant.VERTICAL;
        private IMediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewAcceptedWidth = width;
            expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imgAcceptedWidth = width;
            imgAcceptedHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(IMediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
