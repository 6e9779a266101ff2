/*
 * Tracks question-answer progress as a pass count that is read once from CrosswordConfigStore at
 * construction and exposed through state flows. updateConfig publishes the config with the current
 * count. incrementPassTimes persists the new count before publishing it. It then loads, on the IO
 * dispatcher, the database entry whose id matches the count.
 */
package app.qa

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config2.BaseViewModel
import app.qa2.PrebuiltDatabaseProvider
import app.qa2.QuestionAnswer
import app.text2.StringLookup
import CacheManager.CrosswordConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : BaseViewModel(application) {
    val qaRequestCode = 472

    val configFlow = MutableStateFlow<QaConfig?>(null)
    val passTimesFlow = MutableStateFlow(0)
    val selectedItemFlow = MutableStateFlow<QuestionAnswer?>(null)
    private val passTimesKey = StringLookup.lookup("","")

    /**
     * When no stored value exists, the count starts at 1.
     */
    var currentPassTimes = CrosswordConfigStore.getInstance().getInt(passTimesKey, 1)
        private set

    fun updateConfig(config: QaConfig) {
        configFlow.value = config
        passTimesFlow.value = currentPassTimes
    }

    fun loadSelectedItem() {
        viewModelScope.launch(Dispatchers.IO) {
            val entities = PrebuiltDatabaseProvider.dao.findById(currentPassTimes)
            // An empty result leaves the previously selected item in place.
            if (entities.isNotEmpty()) {
                selectedItemFlow.value = entities[0]
            }
        }
    }

    fun incrementPassTimes() {
        // The count is raised first, so the save, the flow update and the database lookup all use
        // the new value.
        currentPassTimes++
        CrosswordConfigStore.getInstance().putInt(passTimesKey, currentPassTimes)
        passTimesFlow.value = currentPassTimes
        loadSelectedItem()
    }
}
