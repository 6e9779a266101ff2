/*
 * Result codes that WithdrawCallback methods receive as the outcome of a withdraw.
 */
package app.reward2

enum class WithdrawErrorCode {
    SUCCESS,
    FAILED,
    START_WITHDRAW,
    COIN_DISCONTENT,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT
}
