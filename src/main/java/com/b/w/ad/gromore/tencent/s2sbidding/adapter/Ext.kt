/*
 * Immutable record of buyer identity and client capability flags.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Ext(
    val buyer_id: String,

    // 用户设备是否安装微信
    val wx_installed: Boolean,

    // SDK 版本号，可选
    val opensdk_ver: String? = null,

    // 是否支持H265，可选
    val support_h265: Boolean? = null,

    // 是否支持开屏zoom out视频，可选
    val support_splash_zoomout: Boolean? = null,
    val sdk_info: String
)
