/*
 * Loads native ads from the com.qq.e SDK for the mediation loader and turns them into mediation ad
 * objects. The work is posted through S2SThreadUtils.post. It then takes one of two branches:
 * self-rendered unified ads when isNativeAd holds, or template ads when isExpressRender holds;
 * neither branch runs otherwise. Each SDK listener wraps every returned ad and attaches a
 * media-extra map. Under client bidding it also attaches a non-negative eCPM, then reports the
 * whole list through callLoadSuccess, or an error through callLoadFail. Under server bidding the
 * getAdm value goes into the SDK constructor. Template ads keep a map from view to wrapper so
 * later view events reach the right wrapper.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import text.StringLookup;
import textutil.StringAssembler;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loader subclass whose load method returns at once; results reach the mediation platform later,
 * only through the SDK listener callbacks built in load.
 */
public class GdtS2SCustomerNative extends MediationCustomNativeLoader{
    public static final String SDK_TAG = StringAssembler.assemble("",
            "", new StringBuilder(), "");


    /**
     * Reads adSlot and serviceConfig inside the posted Runnable rather than at call time, so both
     * must stay usable until the posted work runs.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        S2SThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                //如果是原生广告
                if (isNativeAd()) {
                    //创建一个原生广告监听回调
                    NativeADUnifiedListener gapNativeAdListener = new NativeADUnifiedListener() {
                        // Runs once per successful request and calls callLoadSuccess a single time
                        // with all wrapped ads; an empty list is passed on as an empty success.
                        @Override
                        public void onADLoaded(List<NativeUnifiedADData> list) {
                            List<MediationCustomNativeAd> gapNativeAds = new ArrayList<>();
                            //添加到自己的广告列表
                            for (NativeUnifiedADData data : list) {
                                // Each wrapper keeps the context and adSlot given to load, so
                                // per-ad rendering follows the same slot settings as the request.
                                MediationCustomNativeAd gapNativeAd = new GdtS2SNativeAd(context, data, adSlot);
                                // A fresh map per ad, so changes made through one wrapper's extra
                                // info never show in another's.
                                Map<String, Object> mediaExtraInfo = new HashMap<>();
                                mediaExtraInfo.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
                                mediaExtraInfo.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
                                mediaExtraInfo.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
                                gapNativeAd.setMediaExtraInfo(mediaExtraInfo);
                                //设置广告竞价价格
                                if (isClientBidding()) {
                                    // Price is set only under client bidding; under server bidding
                                    // the wrapper gets no price here.
                                    double ecpm = data.getECPM();
                                    // Negative eCPM is clamped, e.g. -1 becomes 0 while 350 stays
                                    // 350, so the platform never receives a negative bid.
                                    ecpm = ecpm < 0 ? 0 : ecpm;
                                    gapNativeAd.setBiddingPrice(ecpm);
                                }
                                gapNativeAds.add(gapNativeAd);
                            }
                            //返回给聚合平台广告拉取成功
                            callLoadSuccess(gapNativeAds);
                        }

                        // A null error still ends the load: it falls back to code 40000 with a
                        // fixed message, so the platform is never left waiting.
                        @Override
                        public void onNoAD(AdError adError) {
                            //如果拉取失败，返回失败
                            if (adError != null) {
                                callLoadFail(
                                        adError.getErrorCode(),
                                        adError.getErrorMsg()
                                );
                            } else {
                                callLoadFail(
                                        40000,
                                        StringLookup.lookup("", "")
                                );
                            }
                        }
                    };
                    //如果是服务端竞价调用带adm的方法
                    NativeUnifiedAD gdtNativeAdManager;
                    // Server bidding passes the getAdm token to the four-argument constructor;
                    // every other bidding type requests by slot id alone.
                    if (isServerBidding()){
                        gdtNativeAdManager = new NativeUnifiedAD(
                                context,
                                serviceConfig.getADNNetworkSlotId(),
                                gapNativeAdListener,
                                getAdm()
                        );
                    }else {
                        gdtNativeAdManager = new NativeUnifiedAD(
                                context,
                                serviceConfig.getADNNetworkSlotId(),
                                gapNativeAdListener
                        );
                    }
                    //判断是否在请求广告时设置最大视频内容长度、最小视频时长
                    int maxVideoDuration = GdtS2SUtils.getMaxVideoDuration(adSlot);
                    // A zero or negative duration from the slot leaves the SDK default in place;
                    // only positive values are applied, each independently.
                    int minVideoDuration = GdtS2SUtils.getMinVideoDuration(adSlot);
                    if (maxVideoDuration > 0) {
                        gdtNativeAdManager.setMaxVideoDuration(maxVideoDuration);
                    }
                    if (minVideoDuration > 0) {
                        gdtNativeAdManager.setMinVideoDuration(minVideoDuration);
                    }
                    //拉取一条广告
                    gdtNativeAdManager.loadData(1);
                } else if (isExpressRender()) {
                    //广点通模板的视图回调
                    NativeExpressAD.NativeExpressADListener gdtExpressADListener = new NativeExpressAD.NativeExpressADListener() {
                        // Owned by this one listener instance and filled in onADLoaded before
                        // callLoadSuccess, so click, exposure and render events can find their
                        // wrapper; events for views not in the map are dropped by the null checks.
                        Map<NativeExpressADView, GdtS2SNativeExpressAd> viewAdMap = new HashMap<>();

                        @Override
                        public void onADClicked(NativeExpressADView view) {
                            GdtS2SNativeExpressAd gdtExpressAd = viewAdMap.get(view);
                            if (gdtExpressAd != null) {
                                gdtExpressAd.callAdClick();
                            }
                        }

                        // The wrapper is destroyed first and the entry removed even when no
                        // wrapper was found, so closed views do not stay referenced by the map.
                        @Override
                        public void onADClosed(NativeExpressADView view) {
                            GdtS2SNativeExpressAd gdtExpressAd = viewAdMap.get(view);
                            if (gdtExpressAd != null) {
                                gdtExpressAd.onDestroy();
                            }
                            viewAdMap.remove(view);
                        }

                        @Override
                        public void onADExposure(NativeExpressADView view) {
                            GdtS2SNativeExpressAd gdtExpressAd = viewAdMap.get(view);
                            if (gdtExpressAd != null) {
                                gdtExpressAd.callAdShow();
                            }
                        }

                        // Leaving the application is not forwarded to the wrapper.
                        @Override
                        public void onADLeftApplication(NativeExpressADView view) {

                        }

                        // Mirrors the unified branch but also records each view in viewAdMap
                        // before reporting success.
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            List<MediationCustomNativeAd> gapNativeAds = new ArrayList<>();
                            //添加到自己的广告列表
                            for (NativeExpressADView view : list) {
                                // The template wrapper takes the rendered view and adSlot instead
                                // of raw ad data.
                                MediationCustomNativeAd gapNativeAd = new GdtS2SNativeExpressAd(view, adSlot);
                                Map<String, Object> mediaExtraInfo = new HashMap<>();
                                mediaExtraInfo.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
                                mediaExtraInfo.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
                                mediaExtraInfo.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
                                gapNativeAd.setMediaExtraInfo(mediaExtraInfo);
                                //设置广告竞价价格
                                if (isClientBidding()) {
                                    // Same client-bidding clamp as the unified branch, read from
                                    // the view's eCPM.
                                    double ecpm = view.getECPM();
                                    ecpm = ecpm < 0 ? 0 : ecpm;
                                    gapNativeAd.setBiddingPrice(ecpm);
                                }
                                // The cast holds because gapNativeAd was just built as a
                                // GdtS2SNativeExpressAd.
                                viewAdMap.put(view, (GdtS2SNativeExpressAd) gapNativeAd);
                                gapNativeAds.add(gapNativeAd);
                            }
                            callLoadSuccess(gapNativeAds);
                        }

                        // Same failure handling as the unified branch: fallback code 40000 when
                        // the SDK gives no error object.
                        @Override
                        public void onNoAD(AdError adError) {
                            if (adError != null) {
                                callLoadFail(
                                        adError.getErrorCode(),
                                        adError.getErrorMsg()
                                );
                            } else {
                                callLoadFail(
                                        40000,
                                        StringLookup.lookup("", "")
                                );
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView view) {
                            GdtS2SNativeExpressAd gdtExpressAd = viewAdMap.get(view);
                            if (gdtExpressAd != null) {
                                // Render failures reach the wrapper with fixed code 99999, not an
                                // SDK-supplied code.
                                gdtExpressAd.callRenderFail(view, 99999, StringLookup.lookup("", ""));
                            }
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView view) {
                            GdtS2SNativeExpressAd gdtExpressAd = viewAdMap.get(view);
                            if (gdtExpressAd != null) {
                                // Forwards render success to the matched wrapper with the fixed
                                // arguments -1 and -2, not values measured from the view.
                                gdtExpressAd.callRenderSuccess(-1, -2);
                            }
                        }
                    };
                    //直接创建NativeExpressAD并设置广告监听器
                    NativeExpressAD gdtExpressAd;
                    //判断是否真正请求服务端竞价
                    if (isServerBidding()){
                        // Same adm rule as the unified branch; the size comes from buildAdSize for
                        // both constructors.
                        gdtExpressAd = new NativeExpressAD(
                                context,
                                buildAdSize(adSlot),
                                serviceConfig.getADNNetworkSlotId(),
                                gdtExpressADListener,
                                getAdm()
                        );
                    }else {
                        gdtExpressAd = new NativeExpressAD(
                                context,
                                buildAdSize(adSlot),
                                serviceConfig.getADNNetworkSlotId(),
                                gdtExpressADListener
                        );
                    }
                    //拉取一条广告
                    gdtExpressAd.loadAD(1);
                }
            }
        });
    }

    /**
     * 构建广点通所需的 ADSize 对象
     *
     * @param adSlot 当前拉取广告的 AdSlot 对象
     * @return ADSize 返回构造完成的 ADSize 对象
     */
    public final ADSize buildAdSize(AdSlot adSlot) {
        //先构建一个宽为屏幕的宽度，高度自适应的ADSize
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        //判断是否有具体的模板的宽
        if (adSlot.getImgAcceptedWidth() > 0) {
            // Uses the slot's accepted image width only when positive, e.g. 300 gives ADSize(300,
            // AUTO_HEIGHT), while 0 keeps the full-width default; height is always automatic.
            adSize = new ADSize(adSlot.getImgAcceptedWidth(), ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    /*
     * Bidding type
     * 1: client bidding
     * 2: server bidding
     * */
    public boolean isClientBidding() {
        // Any bidding type other than 1 or 2 makes both this and isServerBidding false, so no
        // price is set and no adm is sent.
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        // Decides which SDK constructors receive the getAdm token in both load branches.
        return getBiddingType() == 2;
    }

    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        // Passes the bid outcome to the parent unchanged; no SDK-side win or loss notice is sent
        // from this class.
        super.receiveBidResult(b, v, i, map);
    }

}
