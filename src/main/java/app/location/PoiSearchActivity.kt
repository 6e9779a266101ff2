/*
 * Shows a dialog where the user picks a province and a city from two dropdowns and sees matching
 * results in a grid. The view model publishes the loaded provinces and the chosen province's
 * cities as flows, and collectors fill the adapters and select the first entry. Each pick then
 * starts a search, whose results come back through onPoiResultsLoaded.
 */
package app.location

import window.WindowUtils
import binding.AccountHost
import app.config2.BaseDialogActivity
import app.config2.GridSpacingItemDecoration
import app.config2.ValueConsumer
import app.text2.StringLookup
import app.time.PermissionHelper2
import app.time.markVisible
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay

class PoiSearchActivity : BaseDialogActivity(), PoiResultListener {

    private val binding by lazy { AccountHost.inflate(layoutInflater) }
    private val viewModel: PoiSearchViewModel by viewModels()
    private val provinceAdapter by lazy { RecordListAdapter(this) }
    private val cityAdapter by lazy { ItemListAdapter(this) }
    private val poiAdapter by lazy { CopyTextAdapter(this) }

    override fun getViewBinding(): AccountHost = binding

    override fun getPresenter(): PoiSearchViewModel = viewModel

    override fun initContent() {
        WindowUtils.applyFlag(this, true)
        binding.provinceDropdown.bindAdapter(provinceAdapter)
        binding.cityDropdown.bindAdapter(cityAdapter)
        binding.recyclerView.adapter = poiAdapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spacing = resources.getDimension(R.dimen.item_spacing)
                    .toInt()
            )
        )
        // A province pick writes its cities to pois, so the pois collector rebuilds the city list
        // and selects its first city. Labels follow that first city.
        provinceAdapter.itemClickListener = object : ValueConsumer<Province?> {
            override fun accept(item: Province?) {
                binding.provinceDropdown.select(
                    item?.name, provinceAdapter.items.indexOf(item)
                )
                viewModel.pois.value = item?.cities
                // get(0) throws if the chosen province has no cities.
                viewModel.labels.value = item?.cities?.get(0)?.areaList
                search(
                    binding.provinceDropdown.text.toString(),
                    binding.cityDropdown.text.toString()
                )
            }
        }
        // A city pick only swaps the labels to that city's areas and leaves the city list as it
        // is.
        cityAdapter.itemClickListener = object : ValueConsumer<CityInfo?> {
            override fun accept(item: CityInfo?) {
                binding.cityDropdown.select(item?.cityName, cityAdapter.items.indexOf(item))
                viewModel.labels.value = item?.areaList
                search(
                    binding.provinceDropdown.text.toString(),
                    binding.cityDropdown.text.toString()
                )
            }
        }
        // These collectors pause while the activity is not resumed and skip null emissions. it[0]
        // throws on an empty list.
        lifecycleScope.launchWhenResumed {
            viewModel.results.collect {
                if (it != null) {
                    provinceAdapter.updateItems(it,true)
                    binding.provinceDropdown.select(it[0]?.name, 0)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.pois.collect {
                if (it != null) {
                    cityAdapter.updateItems(it,true)
                    binding.cityDropdown.select(it[0]?.cityName, 0)
                }
            }
        }
        viewModel.loadFromFile()
        // Initial search after a short delay
        lifecycleScope.launchWhenResumed {
            // After 400 ms the search reads whatever text the dropdowns show at that moment.
            delay(400)
            search(
                binding.provinceDropdown.text.toString(),
                binding.cityDropdown.text.toString()
            )
        }
        // Show the hint view when either helper check fails
        val helper = PermissionHelper2
        // The hint shows when the primary permission is permanently denied or the request cooldown
        // is still running.
        if (helper.hasPrimaryPermanentlyDenied()
            || !helper.isRequestCooldownOver(StringLookup.decode("", ""))
        ) {
            binding.hintView.markVisible()
        }
    }


    override fun getScreenName(): String = StringLookup.decode("", "")

    override fun onPoiResultsLoaded(
        poiResultDataList: List<BusStation>?,
        page: Int
    ) {
        // A null list keeps the current results. Because page is unused, each load replaces the
        // whole list.
        poiResultDataList?.let { poiAdapter.updateItems(it,true) }
    }

    private fun search(
        province: String,
        city: String
    ) {
        // Always asks for page 1 with this activity as listener, so results land in
        // onPoiResultsLoaded.
        viewModel.searchPois(
            StringLookup.decode("", ""),
            city,
            StringLookup.decode("", ""),
            1,
            this
        )
    }
}
