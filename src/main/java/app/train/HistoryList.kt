/*
 * Holds the ordered history records built by parseHistoryList.
 */
package app.train

data class HistoryList(
    val records: List<HistoryRecord>
)
