/*
 * Shows the cities saved in CityViewModel in two lists, a header strip and a list of removable
 * items, or an empty view when none are saved. refreshList reads the list afresh on every resume
 * and after every change made here, and passes that same list to both adapters. Tapping an item
 * asks for confirmation, then removes that city by its index. The add button opens AddCityDialog,
 * whose callback refreshes the list. Header chips and the summary view open POI search screens.
 */
package app.location

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.config2.ActivityCallback
import app.config2.BaseBindingFragment
import app.config2.ValueConsumer
import app.databinding.ItemListBinding
import app.text.StringLookup
import app.util.ViewUtils

internal class ItemListFragment : BaseBindingFragment<ItemListBinding>() {

    private val viewModel: CityViewModel by viewModels()

    /**
     * Both adapters are lazy because requireActivity needs an attached fragment, so they are first
     * built when initViews assigns them.
     */
    private val headerAdapter by lazy { TicketRowAdapter(requireActivity()) }
    private val itemAdapter by lazy { DropdownItemAdapter(requireActivity()) }

    override fun getScreenName(): String = StringLookup.lookup("","")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ItemListBinding {
        return ItemListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.headerRecycler.adapter = headerAdapter
        binding.itemRecycler.adapter = itemAdapter

        itemAdapter.itemClickListener = object : ValueConsumer<CityUnlock>{
            override fun accept(t: CityUnlock) {
                // The index comes from a freshly read list rather than from the adapter, so it
                // follows the view model's current order; a null list shows no dialog.
                val list = viewModel.getSavedCities()
                if (list != null) {
                    val pos = list.indexOf(t)
                    showDeleteConfirm(pos)
                }
            }

        }

        binding.addButton.setOnClickListener { onAddClicked(it) }
        // The POI searches: a saved city's chip searches in that city, the summary by province and city
        headerAdapter.itemClickListener = object : ValueConsumer<CityUnlock> {
            override fun accept(t: CityUnlock) {
                startActivity(Intent(requireContext(), app.poi.PoiSearchActivity::class.java).putExtra(StringLookup.lookup("", ""), t.cityName))
            }
        }
        // The summary view starts the search with no extra.
        binding.summaryView.setOnClickListener { startActivity(Intent(requireContext(), PoiSearchActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    private fun refreshList() {
        val list = viewModel.getSavedCities()
        // A null list and an empty list are handled alike; the summary view shows only here, and
        // otherwise becomes invisible, so it keeps its space.
        if (list.isNullOrEmpty()) {
            binding.countText.text = StringLookup.lookup("","")
            ViewUtils.visible(binding.emptyView)
            ViewUtils.visible(binding.summaryView)
            ViewUtils.gone(binding.headerRecycler)
            ViewUtils.gone(binding.itemRecycler)
        } else {
            ViewUtils.gone(binding.emptyView)
            ViewUtils.invisible(binding.summaryView)
            ViewUtils.visible(binding.headerRecycler)
            ViewUtils.visible(binding.itemRecycler)
            // The count is a looked-up label followed by the size, so three saved cities give the
            // label then "3".
            binding.countText.text = StringLookup.lookup("","") + list.size + ""
            headerAdapter.updateItems(list, true)
            itemAdapter.updateItems(list, true)
        }
    }

    private fun showDeleteConfirm(pos: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(StringLookup.lookup("",""))
        builder.setMessage(StringLookup.lookup("",""))
        builder.setPositiveButton(StringLookup.lookup("","")) { di, _ ->
            viewModel.removeSavedCity(pos)
            di.dismiss()
            refreshList()
        }
        builder.setNegativeButton(StringLookup.lookup("","")) { di, _ -> di.dismiss() }
        builder.create().show()
    }

    private fun onAddClicked(view: View) {
        val dialog = AddCityDialog()
        dialog.setDismissListener(object : ActivityCallback{
            override fun onAttached(activity: FragmentActivity) {
                // The list is redrawn from this callback, so a city added in the dialog appears.
                refreshList()
            }

        })
        dialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("",""))
    }
}
