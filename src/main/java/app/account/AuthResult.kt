/*
 * Immutable value pairing an integer error code with optional code and state strings.
 */
package app.account

data class AuthResult(
    val errorCode: Int,
    val code: String?,
    val state: String?
)
