package imagerequest

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.Transformation

object PictureRequest {
    /** Builds Coil's request that loads [data] into the view given to [into], through the transformations given. */
    class Builder(private val context: Context) {
        var data: Any? = null
        private var targetView: ImageView? = null
        private val transformations = mutableListOf<Transformation>()

        fun into(view: ImageView) = apply { targetView = view }

        fun transform(transformation: Transformation) = apply { transformations += transformation }

        fun build(): ImageRequest = ImageRequest.Builder(context)
            .data(data)
            .transformations(transformations)
            .apply { targetView?.let { target(it) } }
            .build()
    }
}
