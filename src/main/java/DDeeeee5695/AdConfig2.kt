/*
 * Ad configuration holding an integer-keyed platform map, integer contents and nullable slots.
 */
package DDeeeee5695

data class AdConfig2(
    val platformInfo: Map<Int, String>?,
    val contents: List<Int>?,
    val adSlots: List<AdSlot?>?
)
