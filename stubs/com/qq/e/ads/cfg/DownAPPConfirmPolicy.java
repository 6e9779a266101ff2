// Stand-in for Tencent's GDT/YLH ad SDK (not available here): whether app downloads ask first.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
