/*
 * Pairs a page number with its list of shortcut items, which may be null.
 */
package app.config2

data class ShortcutPage(
    private val pageIndex: Int,
    private val shortcuts: List<ShortcutItem>?,
) {
    val shortcutList: List<ShortcutItem>? get() = shortcuts
    val pageNumber: Int get() = pageIndex
}
