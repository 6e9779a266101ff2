package app.train

data class ListResult(
    val data: List<TrainItem>,
    val status: Boolean,
    val errorMsg: String
)
