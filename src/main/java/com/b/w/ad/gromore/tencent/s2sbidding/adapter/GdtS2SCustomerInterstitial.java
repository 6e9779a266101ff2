/*
 * Adapts a server-to-server bid for an interstitial ad into the mediation SDK's custom-loader
 * lifecycle. load runs a bid request on a worker thread and reports the clamped first bid price.
 * The mediation result then arrives in receiveBidResult, which sends a win or loss notice and only
 * then creates and loads the interstitial from the returned token. The fields bid, adm, posId and
 * loadActivity are written by load and read by the later steps, so load must finish with a bid
 * before the result callback comes. showAd may arrive before the creative does; it parks the
 * activity in showActivity, and onADReceive shows the ad once it is received.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder;

import Log2.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerInterstitial extends MediationCustomInterstitialLoader {

    public static final String TAG = "GdtS2SCustomerInterstitial";

    /**
     * Written on worker threads and read in showAd and onDestroy, hence volatile; it is null until
     * loadAd runs and is set back to null by onDestroy.
     */
    public volatile UnifiedInterstitialAD ad;
    public Activity loadActivity;
    public String posId;
    /**
     * First bid of the first seat from the last accepted bid response; a non-null value is what
     * isReadyCondition and showAd treat as having an ad.
     */
    public Bid bid;
    /**
     * Token from the bid response, handed to the interstitial constructor in loadAd.
     */
    public String adm;
    /**
     * Activity given to showAd before the creative arrived; onADReceive shows into it.
     */
    public Activity showActivity;
    /**
     * Set true by onADReceive and false by onNoAD; showAd shows directly only while it is true.
     */
    public boolean adReceived;

    /**
     * Runs the whole bid request off the calling thread and answers through callLoadSuccess or
     * callLoadFail; the interstitial itself is not created here.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);

        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A non-Activity context fails with code 40000 without sending any request, since
                // the activity is kept for building the ad later.
                if (context instanceof Activity) {
                    loadActivity = (Activity) context;

                    posId = serviceConfig.getADNNetworkSlotId();

                    final GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                    BidResponse response = request.sendBidRequest(
                            request.buildBidRequest(context, posId)
                    );
                    // A response counts as a bid only when it exists, has no no-bid reason (nbr is
                    // null) and its first seat holds at least one bid; anything else fails with
                    // code 40000.
                    if (response != null && response.nbr == null && !response.seatbid.isEmpty() && !response.seatbid.get(0).bid.isEmpty()) {
                        adm = response.token;
                        bid = response.seatbid.get(0).bid.get(0);
                        // Negative prices are reported as 0, e.g. -3.5 becomes 0 while 12.0 stays
                        // 12.0.
                        float price = bid.price < 0 ? 0 : bid.price;
                        callLoadSuccess(price);

                        Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + price + StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    } else {
                        callLoadFail(40000, StringDecoder.decode("", ""));

                        Logger.withTag(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    }
                } else {
                    Logger.withTag(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        });
    }

    /**
     * Builds the interstitial from the loadActivity, posId and adm stored by load, and forwards
     * its events to the mediation callbacks; it is called from receiveBidResult after the win or
     * loss notice.
     */
    public final void loadAd(Activity activity) {

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

                adReceived = true;

                // Covers the case where showAd came first: the parked activity is used as soon as
                // the creative arrives.
                if (showActivity != null) {
                    Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

                    // Sets the bid eCPM to the ad's own eCPM before showing, the same way showAd
                    // does.
                    ad.setBidECPM(ad.getECPM());
                    ad.show(showActivity);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                // Clearing the flag keeps showAd from calling show on an ad that failed; a null
                // error is still reported, with code 40000.
                adReceived = false;

                if (error != null) {
                    callLoadFail(error.getErrorCode(), error.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADOpened() {
                callInterstitialAdOpened();
            }

            @Override
            public void onADExposure() {
                callInterstitialShow();
            }

            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        // adm carries the bid token into the ad that is loaded.
        ad = new UnifiedInterstitialAD(loadActivity, posId, listener, null, adm);
        ad.loadAD();
    }

    /**
     * Reports ready once a bid is stored, not once the creative is loaded. The check runs as a
     * task on S2SThreadUtils, and the caller blocks for at most 500 ms.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }

                Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // A timeout, interruption or task failure throws, is printed, and falls through to
            // AD_IS_NOT_READY, as does a null result.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + result + StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                return result;
            }

            Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Posts the show step through S2SThreadUtils. With the creative received it shows at once;
     * with only a bid it stores the activity for onADReceive; with neither it does nothing.
     */
    @Override
    public void showAd(Activity activity) {
        S2SThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null && adReceived) {
                    Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

                    ad.setBidECPM(ad.getECPM());
                    ad.show(activity);
                } else if (bid != null) {
                    showActivity = activity;

                    Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                }
            }
        });
    }

    /**
     * Compares the base loader's bidding type: 2 here, 1 in isClientBidding.
     */
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Called with the mediation result for the bid taken in load. Either branch sends a notice to
     * the bid's URL off the calling thread and then calls loadAd, so the interstitial is loaded
     * only after the outcome is known.
     */
    @Override
    public void receiveBidResult(boolean win, double secondPrice, int loseReason, Map<String, Object> extra) {
        if (win) {
            Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + secondPrice + StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    final GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                    // Win notice: nurl with status 1 and the original bid price.
                    request.sendBidCallback(new BidCallbackData(bid.nurl, 1, bid.price, null, null, null));

                    loadAd(loadActivity);
                }
            });
        } else {
            Logger.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + secondPrice + StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);

            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    final GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                    // Loss notice: lurl with status 2 and the bid price, plus the values 2 and 1
                    // in the next two arguments.
                    request.sendBidCallback(new BidCallbackData(bid.lurl, 2, bid.price, 2, 1, null));

                    loadAd(loadActivity);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Destroying the ad runs through S2SThreadUtils after the base teardown; ad is then set to
     * null, so later showAd calls skip the direct show.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.destroy();
                    ad = null;
                }
            }
        });
    }
}
