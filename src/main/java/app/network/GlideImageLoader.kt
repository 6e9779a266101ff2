/*
 * Implements ImageLoaderApi by building Coil ImageRequests and enqueueing them on the context's
 * Coil image loader, so each call returns at once and the image reaches the target ImageView
 * asynchronously. Each load method first asks NetworkChecker.isAvailable and returns without
 * touching the view when it reports no network. The variants differ only in request options:
 * plain, rounded corners at 180x180 with a placeholder, 270x270 with a placeholder, or a
 * caller-bounded size. init and release keep no state, so no call order is required.
 */
package app.network

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import imageengine.ImageLoaderApi
import checks.NetworkChecker

import android.content.Context
import android.widget.ImageView

import com.luck.picture.lib.R

class GlideImageLoader : ImageLoaderApi {

    override fun init(context: Context?) {
        // No initialization needed
    }

    override fun load(context: Context, url: String, imageView: ImageView) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        val request = ImageRequest.Builder(context).apply {
            data(url)
            target(imageView)
        }.build()

        val imageLoader = Coil.imageLoader(context)
        imageLoader.enqueue(request)
    }

    override fun loadRounded(context: Context, url: String, imageView: ImageView) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        // The crop scale type is set on the view before the request, so the 180x180 result fills
        // the view and is trimmed rather than letterboxed.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.Builder(context).apply {
            data(url)
            // Each corner radius is 8 pixels.
            transformations(RoundedCornersTransformation(8f, 8f, 8f, 8f))
            size(180, 180)
            placeholder(R.drawable.Dh949hh9Dhh)
            target(imageView)
        }.build()

        val imageLoader = Coil.imageLoader(context)
        imageLoader.enqueue(request)
    }

    override fun loadCropped(context: Context, url: String, imageView: ImageView) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.Builder(context).apply {
            data(url)
            size(270, 270)
            placeholder(R.drawable.Dh949hh9Dhh)
            target(imageView)
        }.build()

        val imageLoader = Coil.imageLoader(context)
        imageLoader.enqueue(request)
    }

    override fun loadSized(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        // With a null context no request is built after the network check.
        context?.let {
            val builder = ImageRequest.Builder(it)
            // The size is capped only when both bounds are positive; for example, 0 x 300 sets no
            // size and leaves sizing to Coil.
            if (maxWidth > 0 && maxHeight > 0) {
                builder.size(maxWidth, maxHeight)
            }
            if (imageView != null) {
                builder.data(url)
                builder.target(imageView)
            }
            val request = builder.build()
            val imageLoader = Coil.imageLoader(it)
            imageLoader.enqueue(request)
        }
    }

    override fun release(context: Context?) {
        // No release needed
    }
}
