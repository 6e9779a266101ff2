/*
 * Pairs a TrainTicketList payload with validateMessagesShowId, a boolean status and an integer
 * httpstatus.
 */
package app.train

data class ShowValidationResponse(
    val validateMessagesShowId: String,
    val status: Boolean,
    val httpstatus: Int,
    val data: TrainTicketList
)
