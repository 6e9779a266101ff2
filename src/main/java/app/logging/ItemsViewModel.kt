/*
 * Builds a fixed list of 38 looked-up strings for a view model and exposes it both as a plain list
 * and as the starting value of a state flow. The list sits in a Kotlin lazy, but itemsFlow's
 * initializer reads items during construction, so every lookup runs as soon as the view model is
 * created.
 */
package app.logging

import android.app.Application
import app.config2.ActivityCallbacks
import app.text2.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

class ItemsViewModel(application: Application) : ActivityCallbacks.BaseViewModel(application) {
    /**
     * Must stay declared above itemsFlow, because property initializers run in source order; moved
     * below it, this would still be unset when itemsFlow reads items.
     */
    private val itemsLazy = lazy {
        listOf<String>(
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", ""),
            StringLookup.Strings.lookup("", "")
        )
    }
    
    /**
     * Starts with the same list instance that items returns; values set on this flow later do not
     * change items.
     */
    val itemsFlow: MutableStateFlow<List<String>> = MutableStateFlow(items)
    
    /**
     * Has no backing field, so each read returns the one list cached by itemsLazy.
     */
    val items: List<String>
        get() = itemsLazy.value
}
