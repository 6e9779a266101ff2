/*
 * Exposes a feed item's data, its optional view and tracking info.
 */
package ad.feed

import android.view.View

interface ExpressFeed<T> {
    val data: T
    val adView: View?
    val trackInfo: PlatformAdInfo?
}
