/*
 * Pairs a week label with a date string, and both can be reassigned.
 */
package app.train

data class WeekDate(

    var week: String,

var date: String,

)
