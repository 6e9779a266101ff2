/*
 * Carries a response's status, code, message and payload, with the payload kept as text.
 */
package app.train

data class ApiResponse(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
)
