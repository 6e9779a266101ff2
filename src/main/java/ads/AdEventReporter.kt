package ads

import app.log.Logger
import app.text2.StringLookup

/**
 * Logs a tracked ad: each value (the ad's uuid, its ad id, the request id) follows its label, a hidden string
 * handed over as (text, key) and read through the string facade.
 */
object AdEventReporter {
    fun report(
        uuidText: String, uuidKey: String, uuid: String,
        adIdText: String, adIdKey: String, adId: String,
        requestIdText: String, requestIdKey: String, requestId: String,
    ) {
        Logger.log(
            StringLookup.decode(uuidText, uuidKey) + uuid +
                StringLookup.decode(adIdText, adIdKey) + adId +
                StringLookup.decode(requestIdText, requestIdKey) + requestId
        )
    }
}
