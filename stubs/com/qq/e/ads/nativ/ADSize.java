// Stand-in for Tencent's GDT/YLH ad SDK (not available here): the size asked of a template ad.
package com.qq.e.ads.nativ;

public final class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
