/*
 * Callback for reporting a failed withdrawal with an error code and a message.
 */
package app.reward2

interface WithdrawErrorListener {
    fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, msg : String)
}
