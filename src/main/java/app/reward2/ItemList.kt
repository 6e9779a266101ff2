/*
 * Wraps the RateLevel entries that parseList produces, kept in array order.
 */
package app.reward2

data class ItemList(
    val items: List<RateLevel>

)
