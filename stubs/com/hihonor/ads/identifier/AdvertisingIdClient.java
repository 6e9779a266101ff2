// Stand-in for Honor's OAID client (Honor's ads service isn't here): the advertising-id service is unavailable.
package com.hihonor.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** Whether Honor's advertising-id service is on this device: it isn't. */
    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /** The advertising id from Honor's service; null, as the service is unavailable. */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        public final String id;
        public final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }
}
