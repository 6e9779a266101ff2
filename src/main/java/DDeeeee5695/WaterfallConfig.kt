/*
 * Holds a bidding time and an optional list of nullable ad configs.
 */
package DDeeeee5695

data class WaterfallConfig(
    val biddingTime: Int,
    val waterfall: List<AdConfig?>?,
)
