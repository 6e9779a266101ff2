package DDeeeee5695

data class AdSlot(
    val slotId: Int,
    val slotName: String,
    val enable: Int,
    val globalTime: Int,
    val biddingAD: WaterfallConfig?,
    val priceAD: ParallelConfig?,
    val bottomAD: WaterfallList?
)
