/*
 * Wraps a mutable list of CityUnlock records and renders them after a looked-up prefix, closed
 * with ')'.
 */
package app.location

import lists.ListAppender
import text.StringLookup

data class CityUnlockList(
    val cities:MutableList<CityUnlock>
) {

     override fun toString(): String {
           return ListAppender.append(StringBuilder()
        .append(StringLookup.S("", "")), cities, ')')
     }

}
