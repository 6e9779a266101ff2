package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * @description 实时竞价请求设备结构
 */
data class Device(
    val ua: String, //是 User Agent
    val ip: String? = null,//否 IP
    val ipv6:String? = null,//否 ipv6字段
    val h: Int,//是 屏幕高度
    val w: Int,//是 屏幕宽度
    val connectiontype: Int,//是 联网类型
    val ifa:String,//是 广告标识
    val didmd5:String,//是 硬件设备 ID md5
    val geo: Geo?=null,//否 GEO 结构
    val make:String?=null,//否 设备厂商
    val model:String?=null,//否 型号
    val os:String,//是 操作系统
    val osv:String?=null,//否 操作系统版本
    val devicetype:Int?=null,//否 设备类型
    val language:String?=null,//否 语言
    val ext: DeviceExt//是 扩展字段
)
