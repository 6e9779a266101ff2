package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * @description 竞价返回的数据
 */
data class BidResponseSourceData(
    /**
     * 返回的数据内容
     */
    val data: String
)
