// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.core.api;

/** Answer of checkAdStatus(): the ad that would show next, null while none is loaded. */
public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
