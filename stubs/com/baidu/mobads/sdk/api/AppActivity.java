// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

/** Baidu's landing pages; the stand-in opens none, so their settings change nothing. */
public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public static void canLpShowWhenLocked(boolean show) {
    }
}
