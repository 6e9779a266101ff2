/*
 * Carries a reply made of a code, a message and a LocationInfo payload, all nullable.
 */
package app.api

data class ApiResponse(
    val code: Int?,
    val msg: String?,
    val data: LocationInfo?
)
