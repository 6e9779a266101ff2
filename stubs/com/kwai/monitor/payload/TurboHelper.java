// Stand-in for Kuaishou's Turbo monitor SDK (not available here): no Turbo channel is written into this build.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
    private TurboHelper() {
    }

    /** The channel Turbo wrote into the installed APK; null, as no Turbo channel is written here. */
    public static String getChannel(Context context) {
        return null;
    }
}
