// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevOaid();

    String getDevGaid();

    String getDevImei();
}
