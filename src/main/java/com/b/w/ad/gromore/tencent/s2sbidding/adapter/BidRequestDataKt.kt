/*
 * Serializes a bid request model into nested org.json objects, with one extension function per
 * model type. bidRequestToJson builds the top-level object and calls impToJson for each
 * impression, plus appToJson, deviceToJson and extToJson. impToJson in turn calls videoToJson, and
 * deviceToJson calls geoToJson and deviceExtToJson. Every key comes from StringDecoder.decode at
 * call time. Properties read through ?.let are written only when non-null, so their keys are left
 * out rather than set to null, while the other properties are always put.
 */
@file:JvmName("BidRequestDataKt")

package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the request-level extension object; the version, H.265 and splash-zoomout values are left
 * out when null.
 */
fun Ext.extToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), buyer_id)
        put(StringDecoder.decode("", ""), wx_installed)
        opensdk_ver?.let { put(StringDecoder.decode("", ""), it) }
        support_h265?.let { put(StringDecoder.decode("", ""), it) }
        support_splash_zoomout?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), sdk_info)
    }
}

fun BidRequest.bidRequestToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), id)
        // Each Imp becomes its own object, in list order; an empty imp list gives an empty array,
        // not a missing key.
        put(StringDecoder.decode("", ""), JSONArray(imp.map { imp -> imp.impToJson() }))
        put(StringDecoder.decode("", ""), app.appToJson())
        put(StringDecoder.decode("", ""), device.deviceToJson())
        cur?.let {
            // The currency value is wrapped in an array only when present; otherwise the key is
            // left out.
            put(StringDecoder.decode("", ""), JSONArray(it))
        }
        put(StringDecoder.decode("", ""), ext.extToJson())
    }
}

fun Imp.impToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), id)
        bidfloor?.let {
            put(StringDecoder.decode("", ""), it)
        }
        bidfloorcur?.let {
            put(StringDecoder.decode("", ""), it)
        }

        // The video sub-object is nested only when set, so an impression without video has no such
        // key.
        video?.let {
            put(StringDecoder.decode("", ""), it.videoToJson())
        }

        put(StringDecoder.decode("", ""), tagid)
        ad_count?.let {
            put(StringDecoder.decode("", ""), it)
        }

    }
}

/**
 * Every field here is optional, so a Video whose fields are all null serializes to an empty
 * object.
 */
fun Video.videoToJson(): JSONObject {
    return JSONObject().apply {
        h?.let {
            put(StringDecoder.decode("", ""), it)
        }
        w?.let {
            put(StringDecoder.decode("", ""), it)
        }
        minduration?.let {
            put(StringDecoder.decode("", ""), it)
        }
        maxduration?.let {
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
        put(StringDecoder.decode("", ""), ua)
        ip?.let {
            put(StringDecoder.decode("", ""), it)
        }
        ipv6?.let {
            put(StringDecoder.decode("", ""), it)
        }
        put(StringDecoder.decode("", ""), h)
        put(StringDecoder.decode("", ""), w)
        put(StringDecoder.decode("", ""), devicetype)
        put(StringDecoder.decode("", ""), connectiontype)
        put(StringDecoder.decode("", ""), ifa)
        put(StringDecoder.decode("", ""), didmd5)
        // Geo is nested only when present; when it is, country is always written, while lat and
        // lon stay optional.
        geo?.let {
            put(StringDecoder.decode("", ""), it.geoToJson())
        }
        make?.let {
            put(StringDecoder.decode("", ""), it)
        }
        model?.let {
            put(StringDecoder.decode("", ""), it)
        }

        put(StringDecoder.decode("", ""), os)
        osv?.let {
            put(StringDecoder.decode("", ""), it)
        }
        language?.let {
            put(StringDecoder.decode("", ""), it)
        }
        // Unlike geo, the device ext object is always nested.
        put(StringDecoder.decode("", ""), ext.deviceExtToJson())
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

/**
 * oaid and android_id are always written; time_zone only when non-null.
 */
fun DeviceExt.deviceExtToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), oaid)
        put(StringDecoder.decode("", ""), android_id)
        time_zone?.let {
            put(StringDecoder.decode("", ""), it)
        }
    }
}
