/*
 * Bid request holding impressions, app, device, optional currencies and extension data.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidRequest(
    val id: String,//必须	string
    val imp: List<Imp>,
    val app: App,
    val device: Device,
    val cur: List<String>? = null,
    val ext: Ext// 扩展字段
)
