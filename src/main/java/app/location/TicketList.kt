/*
 * Holds a list of TrainTicket values as a data class, giving value equality and copy.
 */
package app.location

data class TicketList(
    val tickets: List<TrainTicket>
)
