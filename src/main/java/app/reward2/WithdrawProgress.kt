package app.reward2

/**
 * Data class for V2 Withdraw Progress
 */
data class WithdrawProgress(
    val flag: String?,                   // 标记值
    val viewCount: Int,                      // 当前广告观看数量
    val needViewCount: Int,                  // 需要的广告观看数量
    val loginDay: Int,                      // 当前登录天数
    val needLoginDays: Int,                  // 需要的登录天数
    val canWithDraw: Boolean
)
