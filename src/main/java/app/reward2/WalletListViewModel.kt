/*
 * Builds a fixed list of sixteen strings from StringLookup and exposes it as a state flow for
 * observers. The list is built lazily when items is first read. itemsFlow reads items when it is
 * set up, so the lookups run while the view model is being constructed.
 */
package app.reward2

import android.app.Application
import app.config2.ActivityCallbacks.BaseViewModel
import app.text2.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

class WalletListViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The lazy block runs once, and later reads return the cached list.
     */
    private val itemsLazy = lazy {
        listOf(
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
            StringLookup.Text.get(
                "", ""
            ),
        )
    }

    /**
     * Each read returns that same cached list instance.
     */
    val items: List<String> get() = itemsLazy.value
    /**
     * Collectors receive this list first. Assigning a new value to the flow publishes it, and an
     * equal value is not emitted again.
     */
    private val itemsFlow = MutableStateFlow(items)

    /**
     * Callers get the mutable flow itself, so they can collect it and also replace its value.
     */
    fun getItemsFlow(): MutableStateFlow<List<String>> {
        return itemsFlow
    }

}
