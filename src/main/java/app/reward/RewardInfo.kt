package app.reward

// The shown ad's record (uuid, slot, platform, ad id, price, active time) under the name the ad splash keeps it by
typealias RewardInfo = app.events.AdEvent
