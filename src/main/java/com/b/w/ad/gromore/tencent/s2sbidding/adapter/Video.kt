/*
 * Holds optional video height, width and duration bounds; every field defaults to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Video(
    val h: Int? = null,
    val w: Int? = null,
    val minduration: Int? = null,
    val maxduration: Int? = null,
)
