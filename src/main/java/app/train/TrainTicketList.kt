package app.train

data class TrainTicketList(
    val data: List<TrainStop>,
)
