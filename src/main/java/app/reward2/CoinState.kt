/*
 * Holds a coin amount, a changeable remaining count and optional withdraw progress.
 */
package app.reward2

data class CoinState(
    val coin: Int,
    var remain: Int,
    val additional: WithdrawProgress?
)
