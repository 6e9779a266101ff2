package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Bid (
    @JvmField val id: String,
    @JvmField val impid: String,
    /**
     *
     *出价，以 CPM 分为单位（每千人成本，以美元为单位）。请注意此 price 字段是默认货币 bcur 的绝对值
     */
    @JvmField val price: Float,
    /**
     * 赢得竞价时触发的通知网址。如果使用 AD_MAKR 宏，则应从链接中删除。
     */
    @JvmField val nurl: String,
    /**
     * 参与竞价但没有赢得竞价时触发的通知 URL。如果使用 AD_MAKR 宏，则应从链接中删除。
     */
    @JvmField val lurl: String,
    @JvmField val cid: String? = null,
    @JvmField val crid: String? = null,
    @JvmField val bundle: String? = null,
    /**
     * 广告高度，单位： 像素。如果返回信息中不包含此参数，SSPSDK 将自行填入“0”。
     */
    @JvmField val h:Int? = null,
    /**
     * 广告宽度，单位： 像素。如果返回信息中不包含此参数， SSPSDK 将自行填入“0”
     **/
    @JvmField val w:Int? = null
)
