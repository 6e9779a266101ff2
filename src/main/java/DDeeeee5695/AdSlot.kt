/*
 * One ad slot's identity, enable value, timing and optional waterfall, parallel and bottom-ad
 * settings.
 */
package DDeeeee5695

data class AdSlot(
    val slotId: Int,
    val slotName: String,
    val enable: Int,
    val globalTime: Int,
    val waterfallConfig: WaterfallConfig?,
    val parallelConfig: ParallelConfig?,
    val bottomAd: WaterfallList?
)
