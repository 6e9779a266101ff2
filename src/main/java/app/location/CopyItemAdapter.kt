/*
 * Shows nullable PoiInfo items in rows of the copy-item layout, with a button that puts the item's
 * address on the clipboard. createBinding inflates a row, and bindItem fills the city, address and
 * phone text and wires the copy button to copyText.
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

class CopyItemAdapter(context: Context) :
    BindingListAdapter<PoiInfo?, CopyItemBinding>(context) {
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): CopyItemBinding {
        // The parent is passed only for layout params and attachToParent is false, because the
        // list attaches the row itself.
        return CopyItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: CopyItemBinding, data: PoiInfo?) {
        viewBinding.cityText.text = data?.city
        viewBinding.addressText.text = data?.address
        viewBinding.extraText.text = data?.tel
        // The listener is set again on every bind, so a reused row copies the item it shows now.
        viewBinding.copyButton.setOnClickListener {
            copyText(data)
        }
    }

    override fun bindItemPayloads(
        viewBinding: CopyItemBinding,
        data: PoiInfo?,
        payloads: List<Any>
    ) {
        // The first payload is compared with 1, but no partial update is done
        if (payloads[0] == 1) {
        }
    }

    // Copies the item's address to the clipboard
    private fun copyText(data: PoiInfo?) {
        val clipboardManager =
            context.getSystemService(StringLookup.decode("", "")) as ClipboardManager
        // The address is both the clip label and the text. With null data, both are null.
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                data?.address,
                data?.address
            )
        )
        Logger.log(StringLookup.decode("", ""))
    }
}
