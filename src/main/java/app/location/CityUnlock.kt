/*
 * Holds a city name and an unlock time, and builds its text form by appending both fields after a
 * looked-up prefix.
 */
package app.location

import numbers.NumberAppender
import ad.feed.StringAppender
import text.StringLookup

data class CityUnlock(
        var cityName: String,
        var unlockTime: Long
) {

    override fun toString(): String {
        val builder = StringBuilder().append(StringLookup.S("", ""))
        StringAppender.append(builder, cityName, "", "")
        // The builder already holds the name, and the unlock time is appended last, closed with
        // ')'.
        return NumberAppender.append(builder, unlockTime, ')')
    }

}
