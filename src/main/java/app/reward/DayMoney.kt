/*
 * Pairs a day number with its money text; toString joins two looked-up strings with both values
 * and a closing parenthesis.
 */
package app.reward

import app.text2.StringLookup

data class DayMoney(var day: Int=0, var money: String="") {

    override fun toString(): String {
        return StringBuilder()
            .append(StringLookup.lookup("", ""))
            .append(day)
            .append(StringLookup.lookup("", ""))
            .append(money)
            .append(')')
            .toString()
    }
}
