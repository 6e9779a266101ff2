/*
 * Holds a parsed reply whose data is a ForecastReport, plus status text, messages and a boolean
 * status.
 */
package app.train

class ApiResponse3(
    val httpStatus: String,
    val data: ForecastReport,
    val messages: String,
    val status: Boolean
)
