package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import java.security.MessageDigest

object SecurityUtils {
    object MD5 {
        // Lower-case hex MD5 of the text (of "" when there is none).
        fun digest2HEX(text: String?): String =
            MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
