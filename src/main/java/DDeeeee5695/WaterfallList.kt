/*
 * Wraps an optional list of nullable ad configs with no other fields.
 */
package DDeeeee5695

data class WaterfallList(
    val waterfall: List<AdConfig?>?,
)
