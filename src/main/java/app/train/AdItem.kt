/*
 * Immutable holder for one ad's icon, title and link text.
 */
package app.train

data class AdItem(
    val trainIcon: String,
    val trainTitle: String,
    val trainUrl: String
)
