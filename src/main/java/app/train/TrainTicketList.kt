/*
 * Wraps a list of TrainStop items in a data class that compares by value.
 */
package app.train

data class TrainTicketList(
    val items: List<TrainStop>,
)
