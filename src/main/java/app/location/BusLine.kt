/*
 * Holds a bus line's name and its start and end names, and renders the three as one string in
 * field order.
 */
package app.location

import ad.feed.StringAppender
import text.StringLookup
import util.CharAppender

data class BusLine(val busLineName: String, val busLineStartName: String, val busLineEndName: String) {

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append(StringLookup.get("", ""))
    StringAppender.append(sb, busLineName, "", "")
    StringAppender.append(sb, busLineStartName, "", "")
    // The end name goes last, followed by ')', and the helper returns the finished string.
    return CharAppender.append(sb, busLineEndName, ')')
  }
}
