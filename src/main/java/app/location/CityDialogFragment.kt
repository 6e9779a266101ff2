/*
 * A dialog where the user picks a province, then a city, and saves the chosen city through the
 * view model. Provinces flow from viewModel.provinces into the province dropdown through
 * CategoryCollector. Tapping a province pushes its cities into viewModel.cities, which
 * ItemCollector loads into the city dropdown, selecting the first one. Tapping a city sets
 * viewModel.areas. Listeners and collectors are set up before loadProvinces is called.
 */
package app.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BindingFragment
import app.config2.ValueConsumer
import app.location.databinding.CityDialogBinding
import app.text2.StringLookup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CityDialogFragment : BindingFragment<CityDialogBinding>() {

    val viewModel: CityViewModel by viewModels()

    private val sheetAdapter by lazy { RecordListAdapter(requireContext()) }

    private val listAdapter by lazy { ItemListAdapter(requireContext()) }

    override val screenName: String
        get() = StringLookup.lookup("", "")

    override fun onViewReady() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.saveButton.setOnClickListener {
            // Saves whatever text the city dropdown shows at the moment of the tap, then closes.
            viewModel.saveCity(binding.cityDropdown.text.toString())
            dismissAllowingStateLoss()
        }

        binding.provinceDropdown.bindAdapter(sheetAdapter)
        binding.cityDropdown.bindAdapter(listAdapter)

        // Province collection starts only after a 300 ms delay and is cancelled with the
        // fragment's lifecycle.
        lifecycleScope.launch {
            delay(300)
            viewModel.provinces.collect(CategoryCollector(this@CityDialogFragment))
        }

        // City emissions are collected only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.cities.collect(ItemCollector(this@CityDialogFragment))
        }

        sheetAdapter.itemClickListener = object : ValueConsumer<Province?> {
            override fun accept(t: Province?) {
                // indexOf gives -1 when t is not among the adapter's items.
                binding.provinceDropdown.select(t?.name, sheetAdapter.items.indexOf(t))
                viewModel.cities.value = t?.cities
                // Areas follow the first city of the province, so they stay in step before any
                // city is tapped.
                viewModel.areas.value = t?.cities?.firstOrNull()?.areaList
            }
        }
        listAdapter.itemClickListener = object : ValueConsumer<CityInfo?> {
            override fun accept(t: CityInfo?) {
                binding.cityDropdown.select(t?.cityName, listAdapter.items.indexOf(t))
                viewModel.areas.value = t?.areaList
            }
        }

        viewModel.loadProvinces()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CityDialogBinding {
        return CityDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Null emissions are ignored; each list replaces the adapter's items and preselects index 0,
     * so three cities show the first city's name.
     */
    class ItemCollector(private val fragment: CityDialogFragment) : FlowCollector<List<CityInfo?>?> {
        override suspend fun emit(value: List<CityInfo?>?) {
            value?.also { list ->
                fragment.listAdapter.updateItems(list, true)
                fragment.binding.cityDropdown.select(list[0]?.cityName, 0)
            }
        }
    }

    class CategoryCollector(private val fragment: CityDialogFragment) : FlowCollector<List<Province?>?> {
        override suspend fun emit(value: List<Province?>?) {
            if (value != null) {
                fragment.sheetAdapter.updateItems(value, true)
                fragment.binding.provinceDropdown.select(value[0]?.name, 0)
            }
        }
    }
}
