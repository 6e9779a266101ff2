/*
 * A city picker that returns the chosen city's name and code to its caller with result code 1001
 * and then closes. The presenter parses an asset; its parsedFlow fills a header list, and each
 * stationsFlow emission replaces presenter.cities, sorts them by pinyin initial and builds the
 * main sectioned list. The letter index, the main list, the header list and the search results all
 * finish the same way. The letter jump and the search filter read presenter.cities, so they only
 * find cities once stationsFlow has delivered them.
 */
package app.poi

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config2.BaseDialogActivity
import app.config2.ActivityCallbacks.ValueConsumer
import app.history.ScheduleViewModel
import app.text2.StringLookup.Lookup
import app.time.EventNames.ViewUtils
import app.train.City
import app.window.WindowUtils
import DorraRel.PinyinInitials
import CyroVex.OptionAdapter
import app.adapter.ResultAdapter
import CyroVex.SectionedListAdapter
import CyroVex.TagAdapter
import app.databinding.ActivityPickerBinding
import com.b.w.mobile.ui.ui_train.R
import kotlinx.coroutines.launch

class PickerActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {
    override val binding: ActivityPickerBinding by lazy { ActivityPickerBinding.inflate(layoutInflater) }
    override val presenter: ScheduleViewModel by viewModels()
    val headerAdapter by lazy { TagAdapter(this) }
    val resultAdapter by lazy { ResultAdapter(this) }
    val selectedAdapter by lazy { OptionAdapter(this) }
    /**
     * Stays null until the first non-null stationsFlow emission builds it.
     */
    private var listAdapter: SectionedListAdapter? = null

    override fun getScreenName(): String {
        return Lookup.lookup("", "")
    }

    override fun initContent() {
        // Parsing starts before either flow collector below is launched.
        presenter.parseJson(presenter.assetPath)
        WindowUtils.setEdgeToEdge(this, true)
        binding.closeButton.setOnClickListener{onCloseClicked(it)}
        binding.tagList.setAdapter(headerAdapter)
        headerAdapter.addItems(presenter.letters)
        // Finds the first city whose name's initial matches the tapped letter, which only lands on
        // the letter's block because the cities are sorted by initial. For example, a first match
        // at index 3 scrolls to position 4. A result of -1 means no city has that initial, so
        // nothing scrolls.
        headerAdapter.itemClickListener = ValueConsumer<String> { initial ->
            val index = presenter.cities.indexOfFirst { city -> city?.cityName?.let { PinyinInitials.getInitial(it) } == initial }
            if (index != -1) {
                binding.resultList.scrollToPosition(index + 1)
            }
        }
        // Inflated against resultList without attaching, so it gets the list's layout params; it
        // is later handed to SectionedListAdapter.
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.trainLayout09, binding.resultList, false)
        val innerRecyclerView = headerView.findViewById<RecyclerView>(R.id.headerList)
        innerRecyclerView.setAdapter(resultAdapter)
        lifecycleScope.launch {
            // 安全地收集 Flow
            presenter.parsedFlow.collect { LiveResult ->
                LiveResult?.let { resultAdapter.addItems(it) }
            }
        }
        // A null city still returns, with null name and code extras.
        resultAdapter.itemClickListener = ValueConsumer<City?> {
            val intent = Intent()
            intent.putExtra(Lookup.lookup("", ""), it?.cityName)
            intent.putExtra(Lookup.lookup("", ""), it?.cityCode)
            setResult(1001, intent)  // 1001 是结果码
            finish()  // 关闭当前 Activity，返回结果
        }
        lifecycleScope.launch {
            // 安全地收集 Flow
            presenter.stationsFlow.collect { LiveResult ->
                LiveResult?.let {
                    // Replaces the presenter's list, so later letter jumps and searches see the
                    // new cities.
                    presenter.cities = it as MutableList<City?>
                    val customComparator: Comparator<City?> = NameComparator()
                    // sortWith is stable, so cities sharing an initial keep their incoming order.
                    // compareValues ranks a null initial before any non-null one.
                    if (presenter.cities.size > 1) {
                        presenter.cities.sortWith(customComparator)
                    }


                    // 构建数据列表
                    listAdapter = SectionedListAdapter(presenter.cities.toList(), headerView)


                }
                // Runs on every emission, including null ones. In that case, the previous
                // listAdapter, or null, is set again and its listener is reassigned.
                binding.resultList.setAdapter(listAdapter)
                // 设置监听器来处理点击事件
                listAdapter?.listener = object : ValueConsumer<City> {
                    override fun accept(t: City) {
                        val intent = Intent()
                        intent.putExtra(Lookup.lookup("", ""), t.cityName)
                        intent.putExtra(Lookup.lookup("", ""), t.cityCode)
                        setResult(1001, intent)  // 1001 是结果码
                        finish()  // 关闭当前 Activity，返回结果
                    }
                }
            }
        }
        binding.selectedList.setAdapter(selectedAdapter)
        selectedAdapter.itemClickListener = ValueConsumer<City?> {
            val intent = Intent()
            intent.putExtra(Lookup.lookup("", ""), it?.cityName)
            intent.putExtra(Lookup.lookup("", ""), it?.cityCode)
            setResult(1001, intent)  // 1001 是结果码
            finish()  // 关闭当前 Activity，返回结果
        }
        // 设置搜索框的TextChangedListener
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Case-sensitive substring match on the city name. Clearing the text hides the result
            // list but leaves its old items in the adapter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length > 0) {
                    ViewUtils.showView(binding.selectedList)
                    val filteredData = presenter.cities.filter { it?.cityName?.contains(s.toString()) == true}
                    selectedAdapter.updateItems(filteredData, true)
                } else {
                    ViewUtils.hideView(binding.selectedList)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Orders only by initial letter; the full name is not compared, so cities sharing an initial
     * compare as equal.
     */
    private class NameComparator : Comparator<City?> {
        override fun compare(obj1: City?, obj2: City?): Int {
            val initial1 = obj1?.cityName?.let { PinyinInitials.getInitial(it) }
            val initial2 = obj2?.cityName?.let { PinyinInitials.getInitial(it) }
            return compareValues(initial1, initial2)
        }
    }
}
