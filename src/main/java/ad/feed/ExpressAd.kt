/*
 * Contract for an ad that callers load and later destroy.
 */
package ad.feed

interface ExpressAd {
    fun loadAd()
    fun destroy()
}
