package com.b.w.ad.gromore.tencent.s2sbidding.adapter

// The app a bid request is made for.
data class App(
    val id: String,
    val bundle: String,
    val name: String,
    val storeUrl: String? = null
)
