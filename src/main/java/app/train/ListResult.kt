/*
 * Pairs a generic list of items with a success flag and error text.
 */
package app.train

data class ListResult<T>(
    val data: List<T>,
    val success: Boolean,
    val error: String
)
