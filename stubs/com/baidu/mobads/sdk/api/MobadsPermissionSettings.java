// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

/** The stand-in reads nothing from the device, so these permissions change nothing. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }
}
