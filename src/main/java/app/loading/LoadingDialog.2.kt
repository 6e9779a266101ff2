/*
 * Shows a dialog whose image view plays the loading animation from a raw resource, with a 0.85 dim
 * and analytics turned off. When onViewReady runs, the dialog stays cancelable but not by outside
 * taps, and an image loader chooses its animation decoder by API level before queuing the
 * animation into the view. show removes any earlier attachment of this same instance before
 * showing it again, swallowing failures.
 */
package app.loading

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BindingDialog
import app.loading.binding.LoadingBinding
import app.text2.StringLookup
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.app.mobile.ui.core.R

class LoadingDialog : BindingDialog<LoadingBinding>() {

    override val screenName: String
        get() = StringLookup.decode("", "")

    override val isAnalyticsEnabled: Boolean
        get() = false

    override val width: Int
        get() = -1

    override val height: Int
        get() = -1

    override val dimAmount: Float
        get() = 0.85F

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding =
        LoadingBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        // Cancelable stays on so the dialog can still be cancelled, while the preceding call
        // governs taps outside it.
        isCancelable = true
        // Animated images need ImageDecoder on API 28+, the GIF decoder below that
        val imageLoader = ImageLoader.Builder(requireContext())
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        val view = binding.image
        val request = ImageRequest.Builder(view.context)
            .data(R.raw.loading_anim)
            .target(view)
            .build()
        // A fresh loader is built on every onViewReady call, and enqueue loads asynchronously,
        // writing the decoded animation into binding.image once ready.
        imageLoader.enqueue(request)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this instance first keeps the following show from adding a fragment that is
            // already added. Any exception from either step, such as committing after state is
            // saved, is only printed, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
