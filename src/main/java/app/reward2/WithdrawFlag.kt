/*
 * Holds a withdrawal flag, printed after a looked-up prefix and before ')'.
 */
package app.reward2

import app.text2.StringLookup

data class WithdrawFlag(val flag: String) {
    override fun toString(): String {
        return StringBuilder().append(StringLookup.decode("", "")).append(flag).append(')').toString()
    }
}
