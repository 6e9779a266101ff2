/*
 * Holds a numeric code, a message and an optional Payload.
 */
package app.reward2

data class ApiResponse(
    val code: Int,
    val message: String,
    val data: Payload?,
)
