package imageengine

import android.content.Context
import android.widget.ImageView

/** How a picker loads its images: an image engine (app.network.GlideImageLoader is the app's). */
interface ImageLoaderApi {
    fun init(context: Context?)
    fun load(context: Context, url: String, imageView: ImageView)
    fun loadRounded(context: Context, url: String, imageView: ImageView)
    fun loadCropped(context: Context, url: String, imageView: ImageView)
    fun loadSized(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int)
    fun release(context: Context?)
}
