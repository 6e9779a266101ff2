/*
 * Holds one battery reading and derives power figures from it. Power scales current by capacity
 * divided by 100, and each ratio divides that power by a reference figure scaled by capacity over
 * 3000.
 */
package battery.monitor

class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {
    val temperatureValue: Float
        get() = temperature

    val power: Float
        get() = (capacity.toFloat() / 100) * current

    // capacity relative to 3000
    val capacityFactor: Float
        get() = capacity.toFloat() / 3000.0f

    val scaledStatus: Float
        get() = 250 * capacityFactor

    val statusRatio: Float
        get() = power / scaledStatus

    val ratedPower: Float
        get() = 400 * capacityFactor

    val powerRatio: Float
        get() = power / ratedPower

    val nominalPower: Float
        get() = 320 * capacityFactor

    val nominalRatio: Float
        get() = power / nominalPower

    val targetPower: Float
        get() = 350 * capacityFactor

    val targetRatio: Float
        get() = power / targetPower
}
