/*
 * Immutable device identifiers; time zone stays null unless a caller supplies it.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class DeviceExt(
    // oaid
    val oaid: String,
    // androidid
    val android_id: String,
    // 时区，可选
    val time_zone: String? = null
)
