/*
 * Single-method callback invoked with a withdrawn item's data.
 */
package app.reward2

fun interface ItemWithdrawCallback {
    fun onItemWithdraw(withdrawItemData: WithdrawItem)
}
