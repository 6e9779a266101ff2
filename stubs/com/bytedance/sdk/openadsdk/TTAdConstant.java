// Stand-in for CSJ/Pangle's ad SDK (not available here): constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** Portrait orientation of a video ad. */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
