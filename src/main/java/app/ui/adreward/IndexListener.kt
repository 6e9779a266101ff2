/*
 * Callback that receives the index chosen in a selection.
 */
package app.ui.adreward

interface IndexListener {
    fun onIndexSelected(index: Int)
}
