/*
 * Holds this screen's TabItem list in a state flow that starts empty. Calling loadBusArrivals
 * picks one of two four-string lists based on two settings, then publishes the items
 * FunctionMapper builds from it.
 */
package app.location

import android.app.Application
import app.norvafen.AppConfig
import app.config2.BaseViewModel
import app.settings.AdSettings
import app.text2.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

// 提供标签项列表的 ViewModel
class BusStationViewModel(application: Application) : BaseViewModel(application) {
    
    val busArrivals = MutableStateFlow<List<TabItem>>(emptyList())
    
    fun loadBusArrivals() {
        // 根据两个开关的状态选择不同的列表
        val mockData: List<String> = if (AdSettings.isEnabled() && !AppConfig.isEnabled()) {
            listOf(
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", "")
            )
        } else {
            listOf(
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", "")
            )
        }
        
        busArrivals.value = FunctionMapper.instance.buildItems(mockData)
    }
}
