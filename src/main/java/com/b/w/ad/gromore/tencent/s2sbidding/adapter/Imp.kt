/*
 * Immutable impression record; only id and tagid are required, and every other field defaults to
 * null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Imp(
    val id: String,
    val bidfloor: Float? = null,
    val bidfloorcur: String? = null,
    val video: Video? = null,
    val tagid: String,
    val ad_count: Int? = null,
)
