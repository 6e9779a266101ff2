/*
 * Exposes one shared key string, built once at load time through StringLookup.
 */
package app.reward

import app.text2.StringLookup

object RewardConstants {
    @JvmField
    val KEY: String = StringLookup.decodeString("", "")
}
