package imageload

import android.content.Context
import coil.Coil
import coil.ImageLoader

// The app's image loader (Coil's)
object ImageLoaderProvider {
    fun get(context: Context): ImageLoader = Coil.imageLoader(context)
}
