/*
 * Connects the WebView file-chooser request to a picture selector limited to one item, and
 * forwards page titles to the optional listener. The chosen item's path string is parsed into a
 * Uri and handed back through the WebView callback. Cancelling hands back an empty array.
 */
package app.web

import webbase.BaseWebChromeClient
import picker.PictureSelectorFactory
import picker.SelectionModel
import callback.ResultListener
import app.network.GlideImageLoader
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

class FileChooserChromeClient(
    private val listener: WebPageListener? = null, private val activity: FragmentActivity
) : BaseWebChromeClient (){

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onReceivedTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val selector = SelectionModel(PictureSelectorFactory.create(activity), 1)
        PictureSelectionConfig.Ckkk3kk435C = GlideImageLoader()
        val limited = selector.setMaxSelectNum(1)
        limited.selectionConfig.AcAc1216ccc = false

        // Only the first result is used; a null list or a null first entry leaves the callback
        // without any value.
        limited.forResult(object : ResultListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result?.get(0) != null) {
                        filePathCallback?.onReceiveValue(
                            arrayOf(Uri.parse(result.get(0)?.AAc3ccc710c()))
                        )
                    }
                }

                override fun onCancel() {
                    filePathCallback?.onReceiveValue(emptyArray())
                }
            })
        // Returning true tells WebView this client owns the request, so filePathCallback must
        // later receive a value.
        return true
    }
}
