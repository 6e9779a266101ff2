package ad.feed

import android.view.View

interface ExpressFeed<T> {
    fun getData(): T
    fun getAdView(): View?
    fun getTrackInfo(): PlatformAdInfo?
}
