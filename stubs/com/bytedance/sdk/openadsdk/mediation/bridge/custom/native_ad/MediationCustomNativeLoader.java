// Stand-in for CSJ/Pangle's GroMore mediation SDK (not available here): base of a custom feed (native) adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {
    /** The ads the adapter loaded; each carries its own bidding price. */
    public final void callLoadSuccess(List<MediationCustomNativeAd> ads) {
        double price = 0;
        for (MediationCustomNativeAd ad : ads) {
            price = Math.max(price, ad.getBiddingPrice());
        }
        double best = price;
        emit(e -> e.onLoadSuccess(best, ads));
    }

    /** Whether the slot asks for a template ad: it names a template view size. */
    public boolean isExpressRender() {
        return getAdSlot().getExpressViewAcceptedWidth() > 0;
    }

    /** Whether the slot asks for an ad the app renders from its parts. */
    public boolean isNativeAd() {
        return !isExpressRender();
    }

    /** The server bid's ad markup, which comes from the mediation server: there is none here. */
    public String getAdm() {
        return null;
    }
}
