package app.train

data class TrainInfo(
    var trainIcon: String,
    var trainNumber: String,
    var trainTitle: String,
    var trainStation: String
)
