package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.config.PlatformConfig

// GDT's app id for server bidding: the one the strategy gives GDT (platform 2).
object GdtS2SCustomerConfig {
    val appId: String get() = PlatformConfig.getInstance().getPlatformName(2) ?: ""
}
