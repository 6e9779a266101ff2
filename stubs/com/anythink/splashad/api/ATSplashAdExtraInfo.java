// Stand-in for the TopOn (AnyThink) SDK (vendor SDK, not available here): no network; see standin.AdStandIn.
package com.anythink.splashad.api;

/** Extra details of how a splash ended; the stand-in has none to give (it passes null). */
public class ATSplashAdExtraInfo {
}
