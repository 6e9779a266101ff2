/*
 * Shows nullable BusStation items in the same copy-item rows, with a button that puts the
 * station's address on the clipboard.
 */
package app.location

import databinding.CopyItemBinding
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import text.StringLookup
import util.Logger

class CopyTextAdapter(context: Context) : BindingListAdapter<BusStation?, CopyItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): CopyItemBinding {
        return CopyItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: CopyItemBinding, data: BusStation?) {
        viewBinding.cityText.text = data?.city
        viewBinding.addressText.text = data?.address
        // The extra line is always cleared, so the row never shows text the layout or an earlier
        // bind left there.
        viewBinding.extraText.text = ""
        // The listener is replaced on each bind, so a reused row copies the station it shows now.
        viewBinding.copyButton.setOnClickListener {
            copyText(data)
        }
    }

    // Copies the item's address to the clipboard
    private fun copyText(data: BusStation?) {
        val clipboardManager =
            context.getSystemService(StringLookup.decode("", "")) as ClipboardManager
        // The address is both label and text. With null data, the clip carries null for both.
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                data?.address,
                data?.address
            )
        )
        Logger.log(StringLookup.decode("", ""))
    }
}
