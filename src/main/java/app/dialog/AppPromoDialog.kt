/*
 * Shows a promo dialog with a close button and a download button, both wired once the view is
 * ready. Close only dismisses; download opens the app settings screen through AppUtils and then
 * dismisses.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BindingDialogFragment
import app.dialog.StringCodecHolder
import databinding.AppPromoBinding
import utils.AppUtils

class AppPromoDialog : BindingDialogFragment<AppPromoBinding>() {
    override fun getScreenName(): String = StringCodecHolder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AppPromoBinding {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return AppPromoBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.downloadButton.setOnClickListener { onDownloadClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDownloadClick(view: View) {
        AppUtils.openAppSettings(requireContext())
        dismiss()
    }
}
