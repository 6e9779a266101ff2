/*
 * Fetches the payment policy, and InsertItemsCallback inserts default withdraw items on success.
 */
package app.reward2

suspend fun runInsertItems() {
    WalletManager.instance.fetchPaymentPolicy(InsertItemsCallback())
}
