@file:JvmName("BidRequestDataKt")

package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

fun Ext.extToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), buyerId)
        put(StringDecoder.decode("", ""), wxInstalled)
        opensdkVer?.let { put(StringDecoder.decode("", ""), it) }
        supportH265?.let { put(StringDecoder.decode("", ""), it) }
        supportH264?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), appVersion)
    }
}

fun BidRequest.bidRequestToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), id)
        put(StringDecoder.decode("", ""), JSONArray(imp.map { imp -> imp.impToJson() }))
        put(StringDecoder.decode("", ""), app.appToJson())
        put(StringDecoder.decode("", ""), device.deviceToJson())
        bcat?.let {
            put(StringDecoder.decode("", ""), JSONArray(it))
        }
        put(StringDecoder.decode("", ""), ext.extToJson())
    }
}

fun Imp.impToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), id)
        bidFloor?.let {
            put(StringDecoder.decode("", ""), it)
        }
        bidFloorCurrency?.let {
            put(StringDecoder.decode("", ""), it)
        }

        video?.let {
            put(StringDecoder.decode("", ""), it.videoToJson())
        }

        put(StringDecoder.decode("", ""), displayManager)
        instl?.let {
            put(StringDecoder.decode("", ""), it)
        }

    }
}

fun Video.videoToJson(): JSONObject {
    return JSONObject().apply {
        height?.let {
            put(StringDecoder.decode("", ""), it)
        }
        width?.let {
            put(StringDecoder.decode("", ""), it)
        }
        minDuration?.let {
            put(StringDecoder.decode("", ""), it)
        }
        maxDuration?.let {
            put(StringDecoder.decode("", ""), it)
        }
    }
}

fun App.appToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), id)
        put(StringDecoder.decode("", ""), bundle)
        storeUrl?.let {
            put(StringDecoder.decode("", ""), it)
        }

    }
}

fun Device.deviceToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), userAgent)
        ip?.let {
            put(StringDecoder.decode("", ""), it)
        }
        ipv6?.let {
            put(StringDecoder.decode("", ""), it)
        }
        put(StringDecoder.decode("", ""), height)
        put(StringDecoder.decode("", ""), deviceType)
        put(StringDecoder.decode("", ""), carrier)
        put(StringDecoder.decode("", ""), ifa)
        put(StringDecoder.decode("", ""), didMd5)
        geo?.let {
            put(StringDecoder.decode("", ""), it.geoToJson())
        }
        make?.let {
            put(StringDecoder.decode("", ""), it)
        }
        model?.let {
            put(StringDecoder.decode("", ""), it)
        }

        put(StringDecoder.decode("", ""), hwVersion)
        osv?.let {
            put(StringDecoder.decode("", ""), it)
        }
        lmt?.let {
            put(StringDecoder.decode("", ""), it)
        }
        language?.let {
            put(StringDecoder.decode("", ""), it)
        }
        put(StringDecoder.decode("", ""), deviceExt.deviceExtToJson())
    }
}

fun Geo.geoToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), country)
        lat?.let {
            put(StringDecoder.decode("", ""), it)
        }

        lon?.let {
            put(StringDecoder.decode("", ""), it)
        }

    }
}

fun DeviceExt.deviceExtToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), oaid)
        put(StringDecoder.decode("", ""), androidId)
        timeZone?.let {
            put(StringDecoder.decode("", ""), it)
        }
    }
}
