/*
 * Immutable value record of six strings; as a data class it compares by the values of all fields.
 */
package app.train

data class TrainDetail(
    val trainIcon: String,
    val trainTitle: String,
    val trainDesc: String,
    val trainTip1: String,
    val trainTip2: String,
    val trainUrl: String
)
