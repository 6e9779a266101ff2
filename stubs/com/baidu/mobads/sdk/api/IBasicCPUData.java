// Stand-in for the Baidu Mobads SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.baidu.mobads.sdk.api;

/** One item of Baidu's content feed; the code reads nothing from it. */
public interface IBasicCPUData {
}
