/*
 * Holds one custom model string; toString wraps it between a StringLookup prefix and ')'.
 */
package ads.config

import app.text2.StringLookup

data class CustomModel(
    val customModel: String
) {
    override fun toString(): String = StringLookup.get("", "") + customModel + ')'
}
