package app.train

data class HistoryList(
    val list: List<HistoryRecord>
)
