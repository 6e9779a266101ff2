/*
 * Holds one ad event and builds its toString text field by field with shared appenders and
 * looked-up labels.
 */
package app.events

import ad.feed.NullableIntFieldAppender
import ad.feed.StringFieldAppender
import app.text2.StringLookup

data class AdEvent(
    val uuid: String?,
    val slotId: Int?,
    val platformId: Int?,
    val adId: String?,
    val price: Long?,
    val adActivityTime: Long?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.lookup("", ""))
        StringFieldAppender.append(builder, uuid, "", "")
        NullableIntFieldAppender.append(builder, slotId, "", "")
        NullableIntFieldAppender.append(builder, platformId, "", "")
        StringFieldAppender.append(builder, adId, "", "")
        // Price and activity time go straight to StringBuilder.append, so a null prints as null; a
        // closing parenthesis ends the text.
        return builder.append(price)
            .append(StringLookup.lookup("", "")).append(adActivityTime).append(')').toString()
    }
}
