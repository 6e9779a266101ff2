/*
 * Connects a WebView to this app's media picker. Page titles are forwarded to the optional
 * WebPageListener. File-chooser requests open a PictureSelectorBuilder set up with a Glide loader.
 * The picker's result goes through MediaResultCallback to the WebView's ValueCallback.
 */
package app.filechooser

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.browser.BaseChromeClient
import app.listener.ResultListener
import app.network.GlideImageLoader
import app.picker.PictureSelectorBuilder
import app.picker.PictureSelectorFactory
import app.web.WebPageListener
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

class FileChooserChromeClient(
    val pageListener: WebPageListener? = null,
    val activity: FragmentActivity,
) : BaseChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        pageListener?.onTitleReceived(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {

        val builder = PictureSelectorBuilder(PictureSelectorFactory.from(activity), 1)
        // This assigns a class-level field on PictureSelectionConfig, so it isn't scoped to this
        // one builder.
        PictureSelectionConfig.Ckkk3kk435C = GlideImageLoader()
        val singleBuilder = builder.selectionMode(1)
        singleBuilder.config.AcAc1216ccc = false
        singleBuilder.forResult(MediaResultCallback(filePathCallback))

        // Returning true tells the WebView that this client owns filePathCallback and will call
        // it.
        return true
    }

    class MediaResultCallback(
        private val callback: ValueCallback<Array<Uri>>?

    ) : ResultListener<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Only the first selected item is used, and its AAc3ccc710c() string is parsed into a
            // one-element Uri array.
            result?.get(0)?.also {
                callback?.onReceiveValue(arrayOf(Uri.parse(it.AAc3ccc710c())))
            }
        }

        override fun onCancel() {
            // An empty array reports that nothing was chosen, which completes the WebView's
            // pending request.
            callback?.onReceiveValue(emptyArray())
        }

    }
}
