/*
 * Shows a fixed list of four feature rows, each pairing a drawable with a string resource. The
 * rows are added once when the adapter is built, and each row view is then inflated in
 * createBinding and filled in bindItem.
 */
package com.mob.ui.noviceaward

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.logging.IconTextItem
import app.config2.BindingListAdapter
import databinding.IconTextItemBinding

class IconTextAdapter(context: Context) : BindingListAdapter<IconTextItem, IconTextItemBinding>(context) {
    init {
        // The entries are handed to the base adapter in this order, so reordering them here
        // reorders the rows.
        val items = listOf(
            IconTextItem(R.drawable.ic_novice_feature_1, R.string.novice_feature_1),
            IconTextItem(R.drawable.ic_novice_feature_2, R.string.novice_feature_2),
            IconTextItem(R.drawable.ic_novice_feature_3, R.string.novice_feature_3),
            IconTextItem(R.drawable.ic_novice_feature_4, R.string.novice_feature_4)
        )
        addItems(items)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): IconTextItemBinding {
        // attachToRoot is false so that the list container, not this call, attaches the row; the
        // parent is passed only so the row gets its layout params.
        return IconTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: IconTextItemBinding, data: IconTextItem) {
        viewBinding.icon.setImageResource(data.iconRes)
        viewBinding.label.setText(data.textRes)
    }
}
