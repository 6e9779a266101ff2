package app.wallet.withdraw

/**
 * @param cashNum 数值
 * @param enable 是否启用
 */
data class CashConfig(
    val cashNum: Int,
    val enable: Boolean
)
