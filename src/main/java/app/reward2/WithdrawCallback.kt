package app.reward2

interface WithdrawCallback {
    fun onResult(code: WithdrawErrorCode, withdrawItemData: WithdrawItem)
}
