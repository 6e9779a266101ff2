package DDeeeee5695

// One slot of the ad strategy, as SlotConfigJson reads and writes it.
typealias SlotConfig = AdSlot

typealias AdSlotJson = SlotConfigJson
