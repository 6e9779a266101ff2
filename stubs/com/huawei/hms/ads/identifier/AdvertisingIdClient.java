// Stand-in for Huawei's OAID client (HMS Core isn't here): the advertising-id service is unavailable.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** Whether the HMS advertising-id service is on this device: it isn't. */
    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /** The advertising id from the HMS service; null, as the service is unavailable. */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
