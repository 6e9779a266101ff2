/*
 * Immutable location record; coordinates stay null unless supplied, country is required.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Geo(
    // 国家
    val country: String,
    // 纬度
    val lat: Float? = null,
    // 经度
    val lon: Float? = null
)
