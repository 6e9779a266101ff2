/*
 * Adapter that shows TrainTicket items as ItemTicketBinding rows. createBinding inflates each row,
 * and bindItem fills its text fields from one ticket. bindItem also routes two kinds of clicks: a
 * tap on the row goes to TicketListener, and a tap on the detail button goes to the inherited
 * itemClickListener.
 */
package app.location

import app.config2.BindingListAdapter
import app.databinding.ItemTicketBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.strings.StringDecoder

class TicketAdapter2(context: Context) : BindingListAdapter<TrainTicket, ItemTicketBinding>(context) {

    @JvmField
    var listener: TicketListener? = null

    fun setListener(listener: TicketListener) {
        this.listener = listener
    }

    override fun bindItem(viewBinding: ItemTicketBinding, item: TrainTicket) {
        // Rows are recycled, so handlers are set again on each bind to capture the ticket now
        // shown.
        viewBinding.root.setOnClickListener { v -> notifyTicketClick(item, v) }
        viewBinding.trainNo.setText(item.trainNo)
        // Format patterns are kept encoded and decoded at use
        viewBinding.price.setText(String.format(StringDecoder.decode("", ""), *arrayOf<Any>(item.price)) + "")
        viewBinding.startStation.setText(item.startStation)
        viewBinding.endStation.setText(item.endStation)
        viewBinding.remark.setText(item.remark)
        // The decoded pattern receives three arguments in the order carriage, seat number, row.
        viewBinding.seatInfo.setText(String.format(StringDecoder.decode("", ""), *arrayOf<Any>(item.carriage, item.seatNo, item.seatRow)))
        viewBinding.seatLevel.setText(item.seatLevel)
        viewBinding.ticketType.setText(item.remark)
        viewBinding.detailButton.setOnClickListener { v -> onDetailClick(item, v) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTicketBinding {
        // attachToRoot is false because the list attaches the row itself.
        return ItemTicketBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun notifyTicketClick(item: TrainTicket, view: View) {
        if (listener != null) {
            listener!!.onTicketClick(item)
        }
    }

    /**
     * Detail clicks use the base class's itemClickListener rather than TicketListener, so both
     * listeners must be set for both actions to respond.
     */
    private fun onDetailClick(item: TrainTicket, view: View) {
        if (itemClickListener != null) {
            itemClickListener!!.accept(item)
        }
    }

    interface TicketListener {
        fun onTicketClick(ticket: TrainTicket)
    }
}
