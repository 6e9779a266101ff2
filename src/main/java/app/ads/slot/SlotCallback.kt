/*
 * Declares the callback that receives a loaded AdConfig2, or null.
 */
package app.ads.slot

import DDeeeee5695.AdConfig2

interface SlotCallback {

    fun onLoaded(adReq: AdConfig2?)
}
