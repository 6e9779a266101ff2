/*
 * Holds seven string fields for a train query; as a data class, instances compare by value.
 */
package app.train

data class TrainQuery(
    val date: String,
    val fromStation: String,
    val stationTrainCode: String,
    val toStation: String,
    val totalNum: String,
    val trainNo: String,
    val remark: String
)
