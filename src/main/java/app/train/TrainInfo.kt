/*
 * Mutable four-string record; its data-class equality and hash change whenever any field is
 * reassigned.
 */
package app.train

data class TrainInfo(
    var icon: String,
    var number: String,
    var title: String,
    var station: String
)
