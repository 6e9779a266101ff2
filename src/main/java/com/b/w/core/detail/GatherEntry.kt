package com.b.w.core.detail

// The adapters reach the ad-info gatherer under this package.
typealias GatherEntry = com.b.w.mobile.ad.parse.parser.GatherEntry
