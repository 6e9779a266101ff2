/*
 * Holds a point of interest's address, category, place names, coordinates kept as strings, phone
 * and title, each nullable, and renders them as one string in field order.
 */
package app.location

import ad.feed.StringAppender
import text.StringLookup
import util.CharAppender

data class PoiInfo(val address: String?,
                   val category: String?,
                   val city: String?,
                   val district: String?,
                   val lat: String?,
                   val lng: String?,
                   val province: String?,
                   val tel: String?,
                   val title: String?) {

  override fun toString(): String {
    val sb = StringBuilder()
    // Starts the text with a looked-up prefix before any field is written.
    sb.append(StringLookup.get("", ""))
    StringAppender.append(sb, address, "", "")
    StringAppender.append(sb, category, "", "")
    StringAppender.append(sb, city, "", "")
    StringAppender.append(sb, district, "", "")
    StringAppender.append(sb, lat, "", "")
    StringAppender.append(sb, lng, "", "")
    StringAppender.append(sb, province, "", "")
    StringAppender.append(sb, tel, "", "")
    // The title goes last, followed by ')', and the helper returns the finished string.
    return CharAppender.append(sb, title, ')')
  }
}
