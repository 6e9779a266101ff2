/*
 * Wraps Coil's request builder so a caller sets a URL, optionally turns the disk cache off, and
 * gets a finished Coil request for the given context.
 */
package app.image.request

import android.content.Context
import coil.request.CachePolicy

object ImageRequest {
    /** Builds Coil's request for [url], with or without the disk cache. */
    class ImageRequestBuilder(private val context: Context) {
        var url: String? = null
        /**
         * Starts true, so build enables the disk cache unless cacheOnDisk(false) ran first;
         * cacheOnDisk returns the builder, so calls can be chained.
         */
        private var diskCache = true

        fun cacheOnDisk(enabled: Boolean) = apply { diskCache = enabled }

        fun build(): coil.request.ImageRequest = coil.request.ImageRequest.Builder(context)
            .data(url)
            .diskCachePolicy(if (diskCache) CachePolicy.ENABLED else CachePolicy.DISABLED)
            .build()
    }
}
