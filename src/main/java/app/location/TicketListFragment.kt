/*
 * Shows the tickets in a list with an empty view, a total price and a count, and opens
 * AddRecordActivity from the add button. initViews sets up the adapter and makes a row click
 * remove that ticket through TicketViewModel, then starts observing its LiveData. Each emission
 * and each onResume pushes the view model's tickets into the adapter and refreshes the totals.
 */
package app.location

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.config2.BaseBindingFragment
import BriroRo.FragmentTicketListBinding
import app.text2.StringLookup
import app.time.setInvisibleIfNotNull
import app.time.setVisibleIfNotNull

class TicketListFragment : BaseBindingFragment<FragmentTicketListBinding>() {
    val ticketViewModel: TicketViewModel by viewModels()
    /**
     * Lazy, so the adapter is built on first use in initViews; requireActivity throws if the
     * fragment is not attached by then.
     */
    private val adapter: TicketAdapter2 by lazy { TicketAdapter2(requireActivity()) }

    override fun getScreenName(): String = StringLookup.resolve("", "")

    override fun initViews() {
        bindClickListeners()
        binding.recyclerView.adapter = adapter
        adapter.setListener(object : TicketAdapter2.TicketListener {
            override fun onTicketClick(ticket: TrainTicket) {
                ticketViewModel.removeTicket(ticket.trainNo, ticket.departureTime)
            }
        })
        observeTickets()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTicketListBinding {
        return FragmentTicketListBinding.inflate(inflater, container, false)
    }

    fun bindClickListeners() {
        binding.addButton.setOnClickListener {
            startActivity(Intent(this@TicketListFragment.requireContext(), AddRecordActivity::class.java))
        }
    }

    fun observeTickets() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and does
        // not pile up when the view is recreated.
        ticketViewModel.ticketsLiveData.observe(viewLifecycleOwner) { tickets ->
            adapter.updateItems(tickets, true)
            updateCounts()
        }
    }

    // Toggles the view by ticket count and shows the totals.
    fun updateCounts() {
        // For example, 0 tickets shows emptyView and 1 ticket hides it.
        if (ticketViewModel.ticketCount() == 0) {
            setVisibleIfNotNull(binding.emptyView)
        } else {
            setInvisibleIfNotNull(binding.emptyView)
        }
        binding.totalPriceText.text = ticketViewModel.getTotalPrice().toString()
        binding.ticketCountText.text = ticketViewModel.ticketCount().toString()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the counts and tickets from the view model on every resume, such as on return
        // from AddRecordActivity.
        updateCounts()
        adapter.updateItems(ticketViewModel.getTickets(), true)
    }
}
