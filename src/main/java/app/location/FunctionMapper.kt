package app.location

import androidx.viewbinding.ViewBinding
import app.config2.BaseBindingFragment
import neo.android.ctscroge.tjb.R
import text.StringLookup

/**
 * Maps function codes to tab titles, icons, page fragments and function types.
 */
object FunctionMapper {
    // Callers reach the one mapper also as FunctionMapper.instance
    val instance: FunctionMapper get() = this

    fun functionTypeOf(functionName: String): FunctionType {
        // Every function is treated as a normal one
        return FunctionType.NORMAL
    }

    /**
     * Builds one tab item for each function code.
     */
    fun buildItems(functionCodeList: List<String>): List<TabItem> {
        return functionCodeList.map { code ->
            TabItem(
                functionName = code,
                tabTextResId = textResFor(code),
                tabNormalIconResId = iconFor(code),
                tabSelectedIconResId = selectedIconFor(code),
                tabFragment = createFragmentFor(code),
                tabAdorn = functionTypeOf(code),
            )
        }
    }

    /**
     * Creates the page fragment for a function code; unknown codes get the settings page.
     */
    fun createFragmentFor(functionName: String): BaseBindingFragment<out ViewBinding> {
        return when (functionName) {
            StringLookup.decode("", "") -> ItemListFragment()
            StringLookup.decode("", "") -> TicketListFragment()
            StringLookup.decode("", "") -> DateRangeFragment()
            StringLookup.decode("", "") -> SettingsFragment()
            else -> SettingsFragment()
        }
    }

    /**
     * Tab icon for a function code, or 0 when the code is unknown.
     */
    fun iconFor(functionName: String): Int {
        return when (functionName) {
            StringLookup.decode("", "") -> R.drawable.ic_tab_item_list
            StringLookup.decode("", "") -> R.drawable.ic_tab_ticket_list
            StringLookup.decode("", "") -> R.drawable.ic_tab_date_range
            StringLookup.decode("", "") -> R.drawable.ic_tab_settings
            else -> 0
        }
    }

    /** Selected tab icon for a function code, or 0 when the code is unknown. */
    fun selectedIconFor(functionName: String): Int {
        return when (functionName) {
            StringLookup.decode("", "") -> R.drawable.ic_tab_item_list_selected
            StringLookup.decode("", "") -> R.drawable.ic_tab_ticket_list_selected
            StringLookup.decode("", "") -> R.drawable.ic_tab_date_range_selected
            StringLookup.decode("", "") -> R.drawable.ic_tab_settings_selected
            else -> 0
        }
    }

    /** Tab title string resource for a function code, or 0 when the code is unknown. */
    fun textResFor(functionName: String): Int {
        return when (functionName) {
            StringLookup.decode("", "") -> R.string.tab_item_list
            StringLookup.decode("", "") -> R.string.tab_ticket_list
            StringLookup.decode("", "") -> R.string.tab_date_range
            StringLookup.decode("", "") -> R.string.tab_settings
            else -> 0
        }
    }
}
