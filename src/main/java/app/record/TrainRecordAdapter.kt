/*
 * Shows each TicketRecord as one item_train_record row: createBinding inflates the row's binding,
 * and bindItem copies the record's six fields into the TextViews of the same names.
 */
package app.record

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.train.TicketRecord

// The trains a station-to-station query found, one row each.
class TrainRecordAdapter(context: Context) : BindingListAdapter<TicketRecord, ItemTrainRecordBinding>(context) {

    /**
     * parent is passed for layout params only; the false flag leaves the row detached here.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTrainRecordBinding =
        ItemTrainRecordBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemTrainRecordBinding, data: TicketRecord) {
        viewBinding.idText.text = data.id
        viewBinding.batchText.text = data.batch
        viewBinding.usernameText.text = data.username
        viewBinding.accodeText.text = data.accode
        viewBinding.arcodeText.text = data.arcode
        viewBinding.brcodeText.text = data.brcode
    }
}
