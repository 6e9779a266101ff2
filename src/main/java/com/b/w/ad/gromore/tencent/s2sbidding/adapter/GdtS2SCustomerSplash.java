/*
 * Adapts a Tencent GDT splash ad to the GroMore custom splash loader using server-side bidding.
 * load() sends a bid request on a background thread, stores the token and the first bid, and
 * reports its price to mediation. receiveBidResult() sends a win or loss notice to that bid's URL
 * and then fetches the splash ad with the token. showAd() shows the ad if it has already loaded
 * with enough validity left; otherwise it keeps the container, and onADLoaded shows the ad there.
 * bid, bidToken, context, container, loadedOnTime and splashAd are shared between background, main
 * and SDK callback threads, and load must succeed before a bid result arrives.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder;

import log.Logger;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {

    public static final String logTag = StringDecoder.decode("", "");

    public Context context;
    /**
     * Holds the first bid of the first seat. It stays null until load succeeds, and its price,
     * nurl and lurl feed the notices and the ECPM.
     */
    public Bid bid;
    public String adnSlotId;
    /**
     * Passed to SplashAD so that the fetched ad is the one tied to this bid response.
     */
    public String bidToken;
    /**
     * Becomes true only in onADLoaded when more than a second of validity remains, and is reset on
     * any fetch failure. It gates the immediate show path in showAd.
     */
    public boolean loadedOnTime = false;
    /**
     * Set by showAd when the ad is not ready yet, so that onADLoaded can show into it later.
     */
    public ViewGroup container;
    /**
     * Volatile because fetchSplashAd writes it on a background thread while showAd reads it on the
     * main thread.
     */
    public volatile SplashAD splashAd;

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // Readiness only means a bid has been stored, not that the splash has been fetched. The
        // check runs on the S2SThreadUtils executor.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (getBid() != null) {
                    Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            // A timeout after 500 ms, an interruption or a task exception all end in the catch
            // below and report not-ready, so the caller blocks for about half a second at most.
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return status;
            } else {
                Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        // Kept for fetchSplashAd, which runs only after the bid result arrives.
        this.context = context;
        this.adnSlotId = serviceConfig.getADNNetworkSlotId();
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;
                BidResponse bidResponse = gdtS2SRequest.sendBidRequest(gdtS2SRequest.buildBidRequest(context, getAdnSlotId()));
                // Any of these fails the load with code 40000: a null response, a set no-bid
                // reason, no seats, or a first seat with no bids.
                if (bidResponse == null || bidResponse.nbr != null || bidResponse.seatbid.isEmpty() || bidResponse.seatbid.get(0).bid.isEmpty()) {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                    Logger.forTag(StringDecoder.decode("", "")).error(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return;
                }
                setBidToken(bidResponse.token);
                // Only the first bid of the first seat is used; any others are ignored.
                setBid(bidResponse.seatbid.get(0).bid.get(0));
                float bidPrice = getBid().price;
                // Clamps a negative price before reporting it, so -1.5 is reported as 0.
                if (bidPrice < 0) {
                    bidPrice = 0;
                }
                // This reports the bid price for the auction only; no ad creative has been
                // requested yet.
                callLoadSuccess(bidPrice);
                Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + bidPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, getSplashAd() returns null, so a later showAd no longer takes the
        // immediate show path.
        splashAd = null;
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, @Nullable Map<String, Object> extra) {
        // Both branches dereference getBid() and so rely on load having stored a bid.
        if (isWin) {
            Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + getBid().price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Win notice goes to nurl with the bid's own price. Because fetchSplashAd
                    // follows on the same thread, the notice is sent before the fetch begins.
                    BidCallbackData bidCallbackData = new BidCallbackData(getBid().nurl, 1, getBid().price, null, null, null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(bidCallbackData);
                    fetchSplashAd(context);
                }
            });
        } else {
            Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + getBid().price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Loss notice goes to lurl with fixed extra values. The ad is still fetched
                    // afterwards, just as after a win.
                    BidCallbackData bidCallbackData = new BidCallbackData(getBid().lurl, 2, getBid().price, 2, 1, null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(bidCallbackData);
                    fetchSplashAd(context);
                }
            });
        }
    }

    @Override
    public void showAd(final ViewGroup container) {
        Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        // Posted to the main thread because it touches views.
        S2SThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                // All three must hold to show now: the ad exists, it loaded with validity to
                // spare, and a container was given.
                if (getSplashAd() != null && loadedOnTime && container != null) {
                    Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    container.removeAllViews();
                    // The int cast truncates the price, so 12.7 becomes 12.
                    splashAd.setBidECPM((int) getBid().price);
                    splashAd.showAd(container);
                } else if (getBid() != null) {
                    // Not fetched yet: keep the container so the ad is shown once it has loaded
                    Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    GdtS2SCustomerSplash.this.container = container;
                }
            }
        });
    }

    /**
     * Builds a listener that maps SDK events to mediation callbacks, then fetches without showing.
     * Display happens in showAd, or in onADLoaded if a container is already waiting.
     */
    public final void fetchSplashAd(Context context) {

        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Cleared so that a later showAd stores its container instead of showing a failed
                // ad.
                loadedOnTime = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                callSplashAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Compares the expiry with elapsedRealtime, treating both as the same clock. For
                // example, an expiry of 50000 at 49500 gives 500 ms, which is under the 1000 ms
                // threshold and fails the load.
                long adValidDuration = expireTimestamp - SystemClock.elapsedRealtime();
                Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + adValidDuration + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                if (adValidDuration > 1000L) {
                    loadedOnTime = true;
                    // A non-null container means showAd already ran before the load finished, so
                    // the ad is shown now.
                    if (container != null) {
                        Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + adValidDuration + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                        container.removeAllViews();
                        splashAd.setBidECPM((int) getBid().price);
                        splashAd.showAd(container);
                    }
                } else {
                    loadedOnTime = false;
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        };

        // Assigned before fetchAdOnly because onADLoaded reads the splashAd field to show the ad.
        splashAd = new SplashAD(context, adnSlotId, splashADListener, 3000, bidToken);
        splashAd.fetchAdOnly();
    }

    public Bid getBid() {
        return bid;
    }
    public void setBid(Bid bid) {
        this.bid = bid;
    }
    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }
    public String getAdnSlotId() {
        return adnSlotId;
    }
    public SplashAD getSplashAd() {
        return splashAd;
    }
}
