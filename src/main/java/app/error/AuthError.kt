/*
 * Carries an auth failure: a numeric error code plus optional code and state strings.
 */
package app.error

data class AuthError(
    val errorCode: Int,
    val code: String?,
    val state: String?,
)
