package app.image

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's image loader (Coil's). */
object ImageEngine {
    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
}
