// Stand-in for CSJ/Pangle's ad SDK with GroMore mediation (not available here): init and start, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;

import standin.ads.AdPlaceholder;

public final class TTAdSdk {
    /** start() before init(). */
    public static final int ERROR_NOT_INITIALISED = 4000;

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static final IMediationManager MEDIATION_MANAGER = new IMediationManager();
    private static Context context;
    private static TTAdConfig config;
    private static volatile boolean ready;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context.getApplicationContext();
        TTAdSdk.config = config;
    }

    /** Starts the SDK: it is ready and callback.success() runs on the main looper (fail() if init wasn't called). */
    public static void start(Callback callback) {
        AdPlaceholder.post(() -> {
            if (config == null) {
                callback.fail(ERROR_NOT_INITIALISED, "TTAdSdk.init was not called");
                return;
            }
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static IMediationManager getMediationManager() {
        return MEDIATION_MANAGER;
    }

    static Context context() {
        return context;
    }

    static TTAdConfig config() {
        return config;
    }
}
