// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.core.api;

/** Mixed bidding: the registered source is kept; with no networks there is no auction to ask it into. */
public class ATAdMixBidInfo {
    private static final ATAdMixBidInfo INSTANCE = new ATAdMixBidInfo();

    XBiddingInfo biddingInfo;

    public static ATAdMixBidInfo getInstance() {
        return INSTANCE;
    }

    public void registerMixBiddingInfo(XBiddingInfo biddingInfo) {
        this.biddingInfo = biddingInfo;
    }

    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static class BidEntity {
        final String price;
        final String token;

        public BidEntity(String price, String token) {
            this.price = price;
            this.token = token;
        }
    }
}
