/*
 * Supplies an integer for a given index.
 */
package app.gridspacing

interface IndexValueProvider {
    fun valueAt(index: Int): Int
}
