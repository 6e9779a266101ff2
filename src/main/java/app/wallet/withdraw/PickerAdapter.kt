/*
 * Lists withdrawal amounts as rows, with a check icon marking at most one selected row.
 * setSelectedIndex stores the chosen position in currentIndex and notifies only the old and new
 * rows with a payload. That lets bindItemPayloads swap their icons without redoing the amount and
 * divider that bindItem sets on a full bind.
 */
package app.wallet.withdraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.ext.setGone
import app.ext.setVisible
import app.loading.binding.PickerItemBinding
import app.log.Logger
import app.text2.StringLookup
import com.app.mobile.ui.core.R

class PickerAdapter(context: Context) :
    BindingListAdapter<CashConfig, PickerItemBinding>(context) {

    /**
     * A value of -1 means no row is selected, and any negative value skips notification for that
     * side in setSelectedIndex.
     */
    var currentIndex = -1

    fun setSelectedIndex(selectIndex:Int){
        Logger.log(StringLookup.decode("", "") + selectIndex)
        if (currentIndex == selectIndex) return
        val oldCurrent = currentIndex
        currentIndex = selectIndex

        if (oldCurrent>=0) {
            // The payload routes the refresh through bindItemPayloads, which ignores the payload's
            // value.
            notifyItemChanged(oldCurrent, 1)
        }
        if (selectIndex>=0) {
            notifyItemChanged(selectIndex, 1)
        }
    }


    override fun bindItem(viewBinding: PickerItemBinding, data: CashConfig) {
        // cashNum is shown divided by 100: 300 gives "3" and 250 gives "2.5", while 0 takes the
        // looked-up text instead.
        if (data.cashNum==0){
            viewBinding.amountText.text=StringLookup.decode("", "")
        }else{
            if (data.cashNum%100==0){
                viewBinding.amountText.text="${data.cashNum/100}"
            }else{
                viewBinding.amountText.text="${data.cashNum/100f}"
            }
        }

        if (data.enable){
            viewBinding.divider.setVisible()
        }else{
            viewBinding.divider.setGone()
        }

        // The position is found by identity, not equality, scanning items on every bind, so only
        // this exact object counts as selected.
        if (currentIndex == items.indexOfFirst { it === data }){
            viewBinding.checkIcon.setImageResource(R.drawable.ic_selected)
        }else{
            viewBinding.checkIcon.setImageResource(R.drawable.ic_unselected)
        }
    }

    override fun bindItemPayloads(viewBinding: PickerItemBinding, data: CashConfig, payloads: List<Any>) {
        if (currentIndex == items.indexOfFirst { it === data }){
            viewBinding.checkIcon.setImageResource(R.drawable.ic_selected)
        }else{
            viewBinding.checkIcon.setImageResource(R.drawable.ic_unselected)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): PickerItemBinding {
        return PickerItemBinding.inflate(LayoutInflater.from(context),parent,false)
    }

}
