package app.events

// The ad event record under the name the reward screens build it by (AdEventTypes.AdEvent), and the
// object their toast calls are made for.
object AdEventTypes {
    val instance get() = this

    fun AdEvent(uuid: String?, slotId: Int?, platformId: Int?, adId: String?, price: Long?, adActivityTime: Long?) =
        app.events.AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
}
