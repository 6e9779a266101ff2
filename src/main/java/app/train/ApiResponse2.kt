/*
 * Holds a parsed reply made of two integer codes, a message and raw data text.
 */
package app.train

data class ApiResponse2(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
)
