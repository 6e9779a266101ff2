/*
 * Names the wallet refresh event for code in the refresh package.
 */
package refresh

typealias WalletRefreshEvent = app.reward2.WalletRefreshEvent
