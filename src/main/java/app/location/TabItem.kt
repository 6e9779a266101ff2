/*
 * Groups one tab's text and icon resource IDs, its fragment and a FunctionType.
 */
package app.location

import app.config2.BaseBindingFragment

/**
 * Only tabAdorn can change after construction; equality compares every field.
 */
data class TabItem(
    val functionName: String,
    val tabTextResId: Int,
    val tabNormalIconResId: Int,
    val tabSelectedIconResId: Int,
    val tabFragment: BaseBindingFragment<*>,
    var tabAdorn: FunctionType
)
