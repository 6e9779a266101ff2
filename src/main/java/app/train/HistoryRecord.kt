package app.train

/**
 * 历史记录
 *
 * @property hisTime 时间
 *
 */
data class HistoryRecord(
    val hisNum: String,
    val hisTime: Long
)
