/*
 * Contract for an advertising-ID source: an availability check and a callback-based ID request.
 */
package adid.api

interface AdIdProvider {
    fun isAvailable(): Boolean
    fun requestAdId(callback: AdIdCallback?)
}
