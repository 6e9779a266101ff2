/*
 * Wraps a server-to-server bid for a GDT rewarded video as a custom reward loader for the
 * mediation SDK. load sends the bid request on an S2SThreadUtils worker, keeps the token and first
 * bid, and reports the bid price through callLoadSuccess. The mediation layer then calls
 * receiveBidResult, which sends a win or loss notice and only afterwards creates and loads the
 * RewardVideoAD with the stored token. showAd shows at once if that load has finished, or else
 * stores the activity so onADLoad shows it. The fields are shared between the caller's thread,
 * worker tasks and SDK callbacks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import strings.StringAssembler;

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder;

import log.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {

    public static final String TAG = StringAssembler.assemble("", "", new StringBuilder(), "");

    /**
     * Written by loadAd on a worker task and read by showAd's posted task and the listener
     * callbacks, hence volatile.
     */
    public volatile RewardVideoAD rewardVideoAD;
    /**
     * Token from the bid response, handed to the RewardVideoAD constructor so the load fetches the
     * creative tied to this bid.
     */
    public String bidToken;
    public Context context;
    public String adnSlotId;
    /**
     * Set only by showAd when it runs before the video has loaded; when non-null, onADLoad shows
     * the ad right away.
     */
    public Activity activity;
    /**
     * First bid of the first seat, null until a usable response arrives; isReadyCondition treats
     * its presence as ready.
     */
    public Bid bid;
    /**
     * True after onADLoad, reset by onError; together with rewardVideoAD it decides whether showAd
     * can show immediately.
     */
    public boolean adLoaded;
    public IMediationAdSlot mediationAdSlot;

    // 是否为C2S竞价
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    // 是否为S2S竞价
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + this);
        this.context = context;
        this.adnSlotId = serviceConfig.getADNNetworkSlotId();
        this.mediationAdSlot = adSlot.getMediationAdSlot();
        // The bid request runs off the calling thread, and its result is reported back only
        // through callLoadSuccess or callLoadFail.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;
                BidResponse bidResponse = gdtS2SRequest.sendBidRequest(gdtS2SRequest.buildBidRequest(context, adnSlotId));
                // A response counts only if it exists, carries no nbr value, and has at least one
                // seat holding at least one bid; any further seats or bids are ignored.
                if (bidResponse != null && bidResponse.nbr == null && !bidResponse.seatbid.isEmpty() && !bidResponse.seatbid.get(0).bid.isEmpty()) {
                    bidToken = bidResponse.token;
                    bid = bidResponse.seatbid.get(0).bid.get(0);
                    // Negative prices are clamped, so -1.5 is reported as 0 while 12.0 stays 12.0;
                    // the video itself is not loaded yet at this point.
                    float rewardPrice = bid.price < 0 ? 0 : (float) bid.price;
                    callLoadSuccess(rewardPrice);
                    Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + rewardPrice + StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                } else {
                    Logger.of(StringDecoder.decode("", "")).error(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // 40000 is the failure code used whenever no more specific error exists, also
                    // in the listener's onError.
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs as a worker task while the caller blocks on the Future for at most 500
        // ms.
        Future<MediationConstant.AdIsReadyStatus> result = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // Ready depends only on having a bid, not on adLoaded, because the video loads
                // after receiveBidResult and showAd covers that gap by deferring.
                if (bid != null) {
                    Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // A timeout, interruption or exception from the task lands in the catch block, which
            // reports not ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = result.get(500, TimeUnit.MILLISECONDS);

            if (adIsReadyStatus != null) {
                Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + adIsReadyStatus + StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                return adIsReadyStatus;
            } else {
                Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e ) {
            e.printStackTrace();
            Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the ad dropped, a later showAd can no longer show directly and falls back to
        // storing the activity while a bid exists.
        rewardVideoAD = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showAd(Activity activity) {
        Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
        S2SThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Both conditions are needed: the object must exist and its load must have
                // finished; if neither branch applies, the request is dropped.
                if (rewardVideoAD != null && adLoaded) {
                    Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // The ad's own eCPM is set as its bid eCPM before showing, the same step
                    // onADLoad performs.
                    rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    rewardVideoAD.showAD(activity);
                } else if (bid != null) {
                    // The ad is still loading; remember the activity so onADLoad can show it
                    Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    GdtS2SCustomerReward.this.activity = activity;
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loserReason, Map<String, Object> ext) {
        // Both outcomes send a notice and then load the ad, so the video is loaded whether this
        // bid won or lost; winnerPrice is only logged.
        if (win) {
            Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // The win notice goes to the bid's nurl with status 1 and the bid's own price.
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.nurl, 1, bid.price, null, null, null));
                    // loadAd runs on the same worker task, after sendBidCallback has returned.
                    loadAd(context);
                }
            });
        } else {
            Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // The loss notice goes to the bid's lurl with status 2, the bid's price and
                    // the fixed values 2 and 1.
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.lurl, 2, bid.price, 2, 1, null));
                    loadAd(context);
                }
            });

        }
    }

    // Loads the GDT reward video with the token from the bid response
    public final void loadAd(Context context) {
        // Forwards the SDK's load, show, reward, click, completion, close and error events to the
        // matching mediation call methods.
        RewardVideoADListener mRewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                // The flag is set before the activity check so that a showAd arriving later takes
                // its immediate path.
                adLoaded = true;
                if (activity != null) {
                    Logger.of(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    rewardVideoAD.showAD(activity);
                }
            }

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> customData) {
                // The reward is always reported as verified with amount 0 and no name; only the
                // SDK's custom data is passed through.
                MediationRewardItem rewardItem = new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public String getRewardName() {
                        return null;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return customData;
                    }
                };
                callRewardVideoRewardVerify(rewardItem);
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                // Clearing the flag keeps showAd from trying to show a failed load; the SDK's code
                // and message are forwarded when present.
                adLoaded = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        };

        // A missing slot counts as not muted; the value is negated for the constructor, whose flag
        // is true when sound should play.
        boolean mute = mediationAdSlot != null && mediationAdSlot.isMuted();
        rewardVideoAD = new RewardVideoAD(context, adnSlotId, mRewardVideoADListener, !mute, bidToken);
        rewardVideoAD.loadAD();
    }

}
