package app.adinfo

/** A shown ad (uuid, slot, platform, ad id, price, time on screen): the ad event. */
typealias AdShowInfo = app.events.AdEvent
