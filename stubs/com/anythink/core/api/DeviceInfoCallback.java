// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
