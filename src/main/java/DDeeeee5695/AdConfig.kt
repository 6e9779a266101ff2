/*
 * Holds one ad placement's settings as immutable values, compared by content.
 */
package DDeeeee5695

data class AdConfig(val platformId: Int,
                    val adId: String,
                    val model: String,
                    val price: Int,
                    val enable: Int)
