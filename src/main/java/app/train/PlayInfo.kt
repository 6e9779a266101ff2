package app.train

// One train of a station-to-station query.
data class PlayInfo(
    val id: String,
    val batch: String,
    val username: String,
    val accode: String,
    val arcode: String,
    val brcode: String
)

typealias TicketRecord = PlayInfo
