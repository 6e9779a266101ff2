package app.network

import imagerequest.ImageRequest
import transform.CornerRadii
import imageloader.ImageLoader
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

        val request = ImageRequest.ImageRequestBuilder(context).apply {
            this.url = url
            into(imageView)
        }.build()

        val imageLoader = ImageLoader.getInstance(context)
        imageLoader.load(request)
    }

    override fun loadRounded(context: Context, url: String, imageView: ImageView) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.ImageRequestBuilder(context).apply {
            this.url = url
            setTransform(CornerRadii(8f, 8f, 8f, 8f))
            resize(180, 180)
            setPlaceholderResId(R.drawable.Dh949hh9Dhh)
            into(imageView)
        }.build()

        val imageLoader = ImageLoader.getInstance(context)
        imageLoader.load(request)
    }

    override fun loadCropped(context: Context, url: String, imageView: ImageView) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.ImageRequestBuilder(context).apply {
            this.url = url
            resize(270, 270)
            setPlaceholderResId(R.drawable.Dh949hh9Dhh)
            into(imageView)
        }.build()

        val imageLoader = ImageLoader.getInstance(context)
        imageLoader.load(request)
    }

    override fun loadSized(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!NetworkChecker.isAvailable(context)) {
            return
        }

        context?.let {
            val builder = ImageRequest.ImageRequestBuilder(it)
            if (maxWidth > 0 && maxHeight > 0) {
                builder.resize(maxWidth, maxHeight)
            }
            if (imageView != null) {
                builder.url = url
                builder.into(imageView)
            }
            val request = builder.build()
            val imageLoader = ImageLoader.getInstance(it)
            imageLoader.load(request)
        }
    }

    override fun release(context: Context?) {
        // No release needed
    }
}
